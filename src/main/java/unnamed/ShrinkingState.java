/*
 * Tick state with a default of -2 and a lower bound of -3, stored and read through the same scaled
 * pair as its sibling Ticker classes. clampLow, normalizeLow and checkLow replace any logical
 * value below -3 with the default. Every mode query returns 3.
 */
package unnamed;

public class ShrinkingState extends Ticker {

	static final int STATE_MIN = -3;

	static final int STATE_BELOW = -2;

	public ShrinkingState(final int index, final SaveState state) {
		super(index, state);
	}

	public ShrinkingState(final SaveState state) {
		super(state);
	}

	public int getCount() {
		return 1484431393 * value;
	}

	@Override
	int resetValue() {
		return -2;
	}

	@Override
	int checkState(int mode) {
		// 3 regardless of mode.
		return 3;
	}

	@Override
	int getModeFor(int mode) {
		return 3;
	}

	@Override
	int defaultValue() {
		return -2;
	}

	public int getValue() {
		return value * 1484431393;
	}

	@Override
	int getDefaultValue(int flag) {
		try {
			return -2;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajl.v(" + ')');
		}
	}

	@Override
	int getMode(final int mode, final int flag) {
		try {
			return 3;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajl.t(" + ')');
		}
	}

	@Override
	int initialValue() {
		return -2;
	}

	public void clampLow() {
		// A logical -4 becomes -2, while -3 and anything higher is kept; there is no upper limit.
		if (-3 > value * 1484431393) {
			value = -390274079
					* getDefaultValue(727043693);
		}
	}

	public void normalizeLow() {
		if (-3 > value * 1484431393) {
			value = -390274079
					* getDefaultValue(727043693);
		}
	}

	@Override
	void setValue(int newValue, byte flag) {
		try {
			value = newValue * -390274079;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajl.a(" + ')');
		}
	}

	@Override
	void assignValue(int newValue) {
		value = -390274079 * newValue;
	}

	@Override
	void storeValue(int newValue) {
		value = -390274079 * newValue;
	}

	public int getIndex(byte flag) {
		try {
			return value * 1484431393;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajl.r(" + ')');
		}
	}

	public void checkLow(byte flag) {
		try {
			if (-3 > 1484431393 * value) {
				value = -390274079
						* getDefaultValue(727043693);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajl.f(" + ')');
		}
	}

}
