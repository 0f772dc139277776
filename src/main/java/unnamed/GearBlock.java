package unnamed;

/**
 * Saved option with values 0..2, default 2; out-of-range values fall back to the default.
 */
public class GearBlock extends Ticker {
	public GearBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public GearBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 2;
	}

	public void validate(int flag) {
		clampToRange(2);
	}
}
