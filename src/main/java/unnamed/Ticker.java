package unnamed;

/**
 * One saved client option: an int value owned by a SaveState. Subclasses give the default value,
 * may answer otherwise whether a value may be chosen (1 allowed, 2 allowed with a warning, 3 not
 * available) and clamp the stored value when the owner revalidates.
 */
public abstract class Ticker {

	/** Stored as n * -390274079, read back as value * 1484431393. */
	int value;

	final SaveState saveState;

	Ticker(int value, SaveState saveState) {
		this.saveState = saveState;
		this.value = value * -390274079;
	}

	Ticker(SaveState saveState) {
		this.saveState = saveState;
		this.value = getDefaultValue(727043693) * -390274079;
	}

	abstract int getDefaultValue(int flag);

	/** Whether a value may be chosen: 1, allowed, unless the option says otherwise. */
	int getMode(int mode, int flag) {
		return 1;
	}

	/** The stored value. */
	public int getValue(int flag) {
		return value * 1484431393;
	}

	/** Puts the default back when the stored value lies outside 0..max. */
	void clampToRange(int max) {
		if (value * 1484431393 < 0 || value * 1484431393 > max) {
			value = getDefaultValue(727043693) * -390274079;
		}
	}

	int resetValue() {
		return getDefaultValue(727043693);
	}

	int defaultValue() {
		return getDefaultValue(727043693);
	}

	int initialValue() {
		return getDefaultValue(727043693);
	}

	int checkState(int mode) {
		return getMode(mode, 727043693);
	}

	int getModeFor(int mode) {
		return getMode(mode, 727043693);
	}

	void setValue(int newValue, byte flag) {
		value = newValue * -390274079;
	}

	void assignValue(int newValue) {
		setValue(newValue, (byte) 0);
	}

	void storeValue(int newValue) {
		setValue(newValue, (byte) 0);
	}
}
