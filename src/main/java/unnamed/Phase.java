/*
 * Six shared instances, each holding an int 0..5; INITIAL is 5 and is built before the static
 * block, which sets START 0, EARLY 1, MIDDLE 2, LATE 3 and END 4.
 */
package unnamed;

public class Phase {

	static final Phase START;
	static final Phase MIDDLE;
	public static final Phase EARLY;
	static final Phase LATE;
	static final Phase END;
	public final int value;
	public static final Phase INITIAL = new Phase(5);

	static {
		MIDDLE = new Phase(2);
		EARLY = new Phase(1);
		LATE = new Phase(3);
		END = new Phase(4);
		START = new Phase(0);
	}

	Phase(int value) {
		try {
			this.value = value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kp.<init>(" + ')');
		}
	}
}
