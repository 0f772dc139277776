/*
 * Text alignment as shared instances holding an int; values don't follow declaration order: LEFT
 * is 3, CENTER 1, RIGHT 0, JUSTIFY 2.
 */
package unnamed;

public class Align {

	public static final Align LEFT;
	public static final Align CENTER = new Align(1);
	public static final Align RIGHT;
	public static final Align JUSTIFY;
	public final int value;

	static {
		LEFT = new Align(3);
		RIGHT = new Align(0);
		JUSTIFY = new Align(2);
	}

	Align(int value) {
		try {
			this.value = value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kw.<init>(" + ')');
		}
	}
}
