package unnamed;

/**
 * Saved option with values 0..4, default 2; out-of-range values fall back to the default.
 */
public class InventoryBlock extends Ticker {
	public InventoryBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public InventoryBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 2;
	}

	public void validate(int flag) {
		clampToRange(4);
	}
}
