package unnamed;

/**
 * Appends ids to a menu row's text as icon tags (TextUtils.imgTag), each after a space.
 */
public class IdFormatter {
	static String format(int[] ids, byte guard) {
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			text.append(' ').append(TextUtils.imgTag(id));
		}
		return text.toString();
	}
}
