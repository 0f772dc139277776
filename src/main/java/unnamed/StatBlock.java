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

	public void validate(int flag) {
		clampToRange(255);
	}
}
