package unnamed;

/**
 * One saved client option: an int value owned by a SaveState. Subclasses give the default value,
 * answer whether a value may be chosen (1 allowed, 2 allowed with a warning, 3 not available) and
 * clamp the stored value when the owner revalidates.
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

	abstract int getMode(int mode, int flag);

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
