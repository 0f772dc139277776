package unnamed;

/**
 * Saved on/off option: 0 or 1, default 0; any other value falls back to the default.
 */
public class GrandExchangeBlock extends Ticker {
	public GrandExchangeBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public GrandExchangeBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	public void validate(int flag) {
		clampToRange(1);
	}
}
