/*
 * Five shared instances, each holding an int from 0 to 4; names don't match values (FIRST 2,
 * SECOND 1, THIRD 3, FOURTH 4, ZERO 0), so go by value.
 */
package unnamed;

public class Mode3 {

	public final int value;
	public static final Mode3 FIRST;
	public static final Mode3 FOURTH;
	public static final Mode3 SECOND;
	public static final Mode3 THIRD = new Mode3(3);
	public static final Mode3 ZERO;

	static {
		FIRST = new Mode3(2);
		ZERO = new Mode3(0);
		FOURTH = new Mode3(4);
		SECOND = new Mode3(1);
	}

	Mode3(int value) {
		try {
			this.value = value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kl.<init>(" + ')');
		}
	}
}
