package unnamed;

/**
 * Saved on/off option: 0 or 1, default 0; any other value falls back to the default.
 */
public class ShopBlock extends Ticker {
	public ShopBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public ShopBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	public void validate(byte flag) {
		clampToRange(1);
	}

	/** True when the option is on (TooltipRenderer's script push). */
	public boolean isSet(byte flag) {
		return value * 1484431393 == 1;
	}
}
