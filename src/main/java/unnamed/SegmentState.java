/*
 * Tick state whose mode queries and default all return 1, with value stored and read through the
 * same scaled pair as the other Ticker subclasses here. normalizeIndex and checkIndex reset any
 * logical value other than 0 or 1 to that default. It also holds wrapException, which every catch
 * block in these files uses to attach a location string before rethrowing.
 */
package unnamed;

public class SegmentState extends Ticker {

	public static final int STATE_NONE = 0;

	static final int STATE_ACTIVE = 1;

	public SegmentState(final int index, final SaveState state) {
		super(index, state);
	}

	public SegmentState(final SaveState state) {
		super(state);
	}

	@Override
	int resetValue() {
		return 1;
	}

	@Override
	int checkState(int mode) {
		return 1;
	}

	@Override
	int getModeFor(int mode) {
		return 1;
	}

	@Override
	int defaultValue() {
		return 1;
	}

	public int getIndex(byte flag) {
		try {
			return value * 1484431393;
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.r(" + ')');
		}
	}

	@Override
	int getDefaultValue(int flag) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.v(" + ')');
		}
	}

	public int getCount() {
		return value * 1484431393;
	}

	@Override
	int getMode(final int mode, final int flag) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.t(" + ')');
		}
	}

	@Override
	int initialValue() {
		return 1;
	}

	@Override
	void setValue(int newValue, byte flag) {
		try {
			value = newValue * -390274079;
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.a(" + ')');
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

	public void normalizeIndex() {
		// A logical 2 becomes 1; 0 and 1 are left unchanged.
		if (0 != value * 1484431393
				&& 1 != 1484431393 * value) {
			value = -390274079
					* getDefaultValue(727043693);
		}
	}

	public void checkIndex(final int flag) {
		try {
			if (0 != value * 1484431393
					&& 1 != 1484431393 * value) {
				value = -390274079
						* getDefaultValue(727043693);
			}
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.f(" + ')');
		}
	}

	// Appends the location to an already wrapped exception, otherwise wraps the cause.
	public static WrappedException wrapException(Throwable cause, String location) {
		try {
			WrappedException wrapped;
			if (cause instanceof WrappedException) {
				wrapped = (WrappedException) cause;
				// Reusing the same exception lets each enclosing catch append its location, so
				// details reads innermost first, space-separated.
				wrapped.details += ' ' + location;
			} else {
				wrapped = new WrappedException(cause, location);
			}

			return wrapped;
		} catch (RuntimeException ex) {
			throw wrapException(ex,
					"ajk.t(" + ')');
		}
	}
}
