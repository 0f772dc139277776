package unnamed;

/**
 * The measurements of one font: the advance of each character, the ascent and descent, and the
 * distance between lines. Text may hold markup in angle brackets; tags take no width except
 * <img=n>, which takes the width of icon n, and <lt> and <gt>, which stand for the brackets.
 * <br> ends a line.
 */
public class FontMetrics2 {
	/** Advance in pixels of each character code 0-255. */
	final int[] charWidths;
	/** Pixels above the baseline, stored multiplied; read it as ascent * -1649229601. */
	int ascent;
	/** Pixels below the baseline, stored multiplied; read it as descent * 2052964617. */
	int descent;
	/** Pixels from one baseline to the next, stored multiplied; read it as lineHeight * -877464383. */
	int lineHeight;

	FontMetrics2(int[] charWidths, int ascent, int descent, int lineHeight) {
		this.charWidths = charWidths;
		this.ascent = ascent * -1547633889;
		this.descent = descent * 447880505;
		this.lineHeight = lineHeight * -903898303;
	}

	/** The width of one line of text with its markup. */
	int stringWidth(String text, int[] iconWidths) {
		int width = 0;
		int index = 0;
		while (index < text.length()) {
			char c = text.charAt(index);
			int end = c == '<' ? text.indexOf('>', index) : -1;
			if (end < 0) {
				width += this.charWidths[c & 255];
				index++;
				continue;
			}
			String tag = text.substring(index + 1, end);
			if (tag.equals("lt")) {
				width += this.charWidths['<'];
			} else if (tag.equals("gt")) {
				width += this.charWidths['>'];
			} else if (tag.startsWith("img=") && iconWidths != null) {
				try {
					int icon = Integer.parseInt(tag.substring(4));
					if (icon >= 0 && icon < iconWidths.length) {
						width += iconWidths[icon];
					}
				} catch (NumberFormatException ignored) {
					// Not an icon number: the tag takes no width.
				}
			}
			index = end + 1;
		}
		return width;
	}

	/**
	 * Breaks the text into lines no wider than maxWidth where it can: at <br> and at spaces. A
	 * word wider than maxWidth stays whole on its own line.
	 */
	java.util.List<String> wrap(String text, int maxWidth, int[] iconWidths) {
		java.util.List<String> lines = new java.util.ArrayList<String>();
		for (String paragraph : text.split("<br>", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ", -1)) {
				String candidate = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && maxWidth > 0 && this.stringWidth(candidate, iconWidths) > maxWidth) {
					lines.add(line.toString());
					line.setLength(0);
					line.append(word);
				} else {
					line.setLength(0);
					line.append(candidate);
				}
			}
			lines.add(line.toString());
		}
		return lines;
	}

	/** The width of the widest line once the text is wrapped to maxWidth. */
	int getTextWidth(String text, int maxWidth, int[] iconWidths, int guard) {
		int widest = 0;
		for (String line : this.wrap(text, maxWidth, iconWidths)) {
			widest = Math.max(widest, this.stringWidth(line, iconWidths));
		}
		return widest;
	}

	/** How many lines the text takes once wrapped to maxWidth. */
	int getLineCount(String text, int maxWidth, int[] iconWidths, int guard) {
		return this.wrap(text, maxWidth, iconWidths).size();
	}

	/** The height of the wrapped text; a line height of 0 means the font's own. */
	int getTextHeight(String text, int maxWidth, int lineHeight, int[] iconWidths, int guard) {
		if (lineHeight == 0) {
			lineHeight = this.lineHeight * -877464383;
		}
		return this.getLineCount(text, maxWidth, iconWidths, guard) * lineHeight;
	}
}
