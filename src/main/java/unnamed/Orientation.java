/*
 * Three Orientation constants built from 0, 1 and 2 implement EnumValue with a stored code that
 * getId and getIdFor multiply by a constant. The class also holds static slots for two FileStore2
 * archives and a selected index.
 */
package unnamed;

public class Orientation implements EnumValue {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;
	
	static final Orientation ZERO = new Orientation(0);
	
	static final Orientation ONE = new Orientation(1);
	
	final int code;
	
	static final Orientation TWO = new Orientation(2);

	Orientation(int value) {
		try {
			this.code = -1195624843 * value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tm.<init>(" + ')');
		}
	}

	/**
	 * values, copyValues and copyValues2 each return a new array in the order ONE, ZERO, TWO; keep
	 * the three identical if that order changes.
	 */
	public static Orientation[] values() {
		return new Orientation[]{ONE, ZERO, TWO};
	}

	@Override
	public int getId() {
		return code * 378759645;
	}

	@Override
	public int getIdFor(int flag) {
		try {
			return this.code * 378759645;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tm.t(" + ')');
		}
	}

	public static int selectedIndex;

	public static Orientation[] copyValues2() {
		return new Orientation[]{ONE, ZERO, TWO};
	}

	public static Orientation[] copyValues() {
		return new Orientation[]{ONE, ZERO, TWO};
	}

	
	public static FileStore2 widgetSet;
}
