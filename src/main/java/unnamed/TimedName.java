/*
 * Records a label and a short code, stamped with the clock value divided by
 * DateFormatter.MILLIS_PER_SECOND. isValidNumber delegates a base-10 check to NumberUtils.
 */
package unnamed;

public class TimedName extends AbstractEngine {

	int timestamp;

	String label;

	short code;

	TimedName(String label, int code) {
		super();
		try {
			this.timestamp = (int) (Clock.now(-1756493755) / DateFormatter.MILLIS_PER_SECOND) * 356552405;
			this.label = label;
			// The cast keeps only the low 16 bits of code, so 70000 is stored as 4464.
			this.code = (short) code;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agp.<init>(" + ')');
		}
	}

	public static boolean isValidNumber(CharSequence sequence, byte flag) {
		try {
			return NumberUtils.isNumber(sequence, 10, true, (byte) -20);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agp.h(" + ')');
		}
	}
}
