package unnamed;

/**
 * Saved option with values 0..2, default 2; out-of-range values fall back to the default.
 */
public class CombatBlock extends Ticker {
	public CombatBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public CombatBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 2;
	}

	@Override
	int getMode(int mode, int flag) {
		return 1;
	}

	public int getValue(byte flag) {
		return value * 1484431393;
	}

	public void validate(int flag) {
		if (value * 1484431393 < 0 || value * 1484431393 > 2) {
			value = getDefaultValue(727043693) * -390274079;
		}
	}
}
