package unnamed;

/**
 * Writes the values of a chat phrase's variable slots into its text, and numbers as text with
 * thousands grouping. Which slot types name things (and how) is not in the tree, so every slot
 * value is written as its grouped decimal number.
 */
public class LabelResolver implements ValueFormatter {

	/**
	 * The number in the radix; with grouped, a comma between each three digits from the right
	 * (1500 gives "1,500"). A minus sign stays in front of the digits.
	 */
	public static String toRadixString(int number, int radix, boolean grouped, int guard) {
		String digits = Integer.toString(number, radix);
		if (!grouped) {
			return digits;
		}
		int start = number < 0 ? 1 : 0;
		StringBuilder builder = new StringBuilder(digits);
		for (int i = digits.length() - 3; i > start; i -= 3) {
			builder.insert(i, ',');
		}
		return builder.toString();
	}

	@Override
	public String formatValue(KeyCodec slotType, int[] slotConfig, long value) {
		if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
			return toRadixString((int) value, 10, true, 0);
		}
		return Long.toString(value);
	}

	@Override
	public String formatName(KeyCodec slotType, int[] slotConfig, long value) {
		return this.formatValue(slotType, slotConfig, value);
	}

	@Override
	public String formatHint(KeyCodec slotType, int[] slotConfig, long value) {
		return this.formatValue(slotType, slotConfig, value);
	}

	@Override
	public String formatTitle(KeyCodec slotType, int[] slotConfig, long value) {
		return this.formatValue(slotType, slotConfig, value);
	}

	@Override
	public String formatNote(KeyCodec slotType, int[] slotConfig, long value) {
		return this.formatValue(slotType, slotConfig, value);
	}

	@Override
	public String formatExtra(KeyCodec slotType, int[] slotConfig, long value) {
		return this.formatValue(slotType, slotConfig, value);
	}
}
