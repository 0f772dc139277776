package unnamed;

/**
 * Saved on/off option: 0 or 1, default 0; any other value falls back to the default.
 */
public class FarmingBlock extends Ticker {
	public FarmingBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public FarmingBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	public void validate(byte flag) {
		clampToRange(1);
	}

	/** The same value, in the int-guard form EntityRenderer and MapSceneBuilder read it (the animation setting). */}
