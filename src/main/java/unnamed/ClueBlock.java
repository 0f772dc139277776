package unnamed;

/**
 * Saved on/off option: 0 or 1, default 1; any other value falls back to the default.
 */
public class ClueBlock extends Ticker {
	public ClueBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public ClueBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 1;
	}

	public void validate(int flag) {
		clampToRange(1);
	}
}
