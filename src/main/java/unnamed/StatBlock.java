package unnamed;

/**
 * Saved option with values 0..255, default 0; out-of-range values fall back to the default.
 */
public class StatBlock extends Ticker {
	public StatBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public StatBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	@Override
	int getMode(int mode, int flag) {
		return 1;
	}

	public int getValue(short flag) {
		return value * 1484431393;
	}

	public void validate(int flag) {
		if (value * 1484431393 < 0 || value * 1484431393 > 255) {
			value = getDefaultValue(727043693) * -390274079;
		}
	}
}
