package unnamed;

/**
 * Makes text a player typed safe to draw: angle brackets become the <lt> and <gt> entities the
 * fonts draw as brackets, so chat cannot carry colour, image or other markup tags.
 */
public class TextSanitizer {

	static String filter(String text, int unused) {
		if (null == text) {
			return null;
		}
		StringBuilder builder = null;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			if (c == '<' || c == '>') {
				if (null == builder) {
					builder = new StringBuilder(text.length() + 8);
					builder.append(text, 0, i);
				}
				builder.append(c == '<' ? "<lt>" : "<gt>");
			} else if (null != builder) {
				builder.append(c);
			}
		}
		return null == builder ? text : builder.toString();
	}
}
