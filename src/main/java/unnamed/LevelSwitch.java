/*
 * Keeps a three-way level, 0 (MODE_LOW), 1 or 2 (MODE_HIGH), in the value field inherited from
 * Ticker, and falls back to 0. Each read in this class multiplies value by 1484431393, and each
 * write multiplies the new level by -390274079, so the field holds the level only as seen through
 * those factors. clampMode, validate and reset run one range check. getMode, checkState and
 * getModeFor share one mapping from a state to a mode.
 */
package unnamed;

public class LevelSwitch extends Ticker {
	
	static final int MODE_LOW = 0;
	
	static final int MODE_HIGH = 2;
	
	public LevelSwitch(SaveState saveState) {
		super(saveState);
	}
	
	public LevelSwitch(int index, SaveState saveState) {
		super(index, saveState);
	}
	
	public int getRaw() {
		return value * 1484431393;
	}
	
	public void clampMode() {
		// A level outside 0..2, such as 3 or -1, is replaced by getDefaultValue, which gives 0
		// here; 0, 1 and 2 are kept as they are.
		if (value * 1484431393 < 0 || value * 1484431393 > 2) {
			value = getDefaultValue(727043693) * -390274079;
		}
		
	}
	
	public void validate(int unused) {
		try {
			if (value * 1484431393 < 0 || value * 1484431393 > 2) {
				value = getDefaultValue(727043693) * -390274079;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.f(" + ')');
		}
	}
	
	public boolean isEnabled() {
		return true;
	}
	
	@Override
	int getDefaultValue(int unused) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.v(" + ')');
		}
	}
	
	public int getValue(int unused) {
		try {
			return value * 1484431393;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.l(" + ')');
		}
	}
	
	@Override
	public int getMode(int state, int unused) {
		try {
			// State 2 maps to mode 2, and any other state, including 0 and 1, maps to 1;
			// checkState and getModeFor do the same.
			if (state == 2) {
				return 2;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.t(" + ')');
		}
		
		return 1;
	}
	
	public int getAmount() {
		return value * 1484431393;
	}
	
	@Override
	void assignValue(int newValue) {
		// Stores without a range check: assignValue(7) keeps 7 until clampMode, validate or reset
		// runs.
		value = newValue * -390274079;
	}
	
	public int getCapacity() {
		return value * 1484431393;
	}
	
	public boolean isAvailable(byte unused) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.r(" + ')');
		}
	}
	
	@Override
	void setValue(int newValue, byte unused) {
		try {
			value = newValue * -390274079;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aio.a(" + ')');
		}
	}
	
	/**
	 * defaultValue, initialValue, resetValue and getDefaultValue all give 0, the MODE_LOW level.
	 */
	@Override
	int defaultValue() {
		return 0;
	}
	
	@Override
	int initialValue() {
		return 0;
	}
	
	@Override
	int resetValue() {
		return 0;
	}
	
	public int getSpan() {
		return value * 1484431393;
	}
	
	public void reset() {
		if (value * 1484431393 < 0 || value * 1484431393 > 2) {
			value = getDefaultValue(727043693) * -390274079;
		}
		
	}
	
	public boolean isActive() {
		return true;
	}
	
	@Override
	public int checkState(int state) {
		if (state == 2) {
			return 2;
		}
		
		return 1;
	}
	
	@Override
	public int getModeFor(int state) {
		if (state == 2) {
			return 2;
		}
		
		return 1;
	}
	
	@Override
	void storeValue(int level) {
		value = level * -390274079;
	}
}
