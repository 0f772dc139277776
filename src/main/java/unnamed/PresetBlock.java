package unnamed;

/**
 * Saved option with values 0..4, default 4; out-of-range values fall back to the default.
 */
public class PresetBlock extends Ticker {
	public PresetBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public PresetBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 4;
	}

	public void validate(int flag) {
		clampToRange(4);
	}
}
