package unnamed;

/**
 * Draws one row of the open menu (PeriodicUpdater): the option and its target, in the highlight
 * colour while the mouse is over the row, else in the text colour.
 */
public class MenuRowRenderer {

	/**
	 * rowY is the row's baseline. The hover band is the one the highlight fill uses: strictly
	 * inside the menu's width, from one pixel above the ascent to the descent below the baseline;
	 * a row that is not visible is never highlighted.
	 */
	static void drawRow(int mouseX, int mouseY, int menuX, int menuY, int menuWidth, int menuHeight, int rowY,
			TimedConfig entry, Font2 font, ArrayUtil metrics, int textColour, int highlightColour, int guard) {
		String text = entry.key != null ? entry.key : "";
		if (entry.label != null && entry.label.length() > 0) {
			text = text + " " + entry.label;
		}
		boolean hovered = mouseX > menuX && mouseX < menuX + menuWidth
				&& mouseY > rowY - -1649229601 * metrics.ascent - 1 && mouseY < rowY + 2052964617 * metrics.descent
				&& entry.visible;
		font.drawString(text, menuX + 3, rowY, hovered ? highlightColour : textColour, -1, guard);
	}
}
