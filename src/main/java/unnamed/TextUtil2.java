package unnamed;

/**
 * Player-name normalisation, so that names typed in different ways compare equal: spaces,
 * underscores, hyphens and no-break spaces count as one separator, leading and trailing
 * separators are dropped, and letters are lower-cased.
 */
public class TextUtil2 {

	// Null for a null name or one with nothing but separators.
	static String normalize(CharSequence name, SelectionHolder rules, byte unused) {
		if (null == name) {
			return null;
		}
		int start = 0;
		int end = name.length();
		while (start < end && ValueTag.isSeparatorChar(name.charAt(start), 0)) {
			++start;
		}
		while (end > start && ValueTag.isSeparatorChar(name.charAt(end - 1), 0)) {
			--end;
		}
		if (start == end) {
			return null;
		}
		StringBuilder builder = new StringBuilder(end - start);
		boolean pending = false;
		for (int i = start; i < end; ++i) {
			char c = name.charAt(i);
			if (ValueTag.isSeparatorChar(c, 0)) {
				pending = true;
				continue;
			}
			if (pending) {
				builder.append('_');
				pending = false;
			}
			builder.append(Character.toLowerCase(c));
		}
		return builder.toString();
	}
}
