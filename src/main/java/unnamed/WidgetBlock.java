package unnamed;

/**
 * Saved option with values 0..255, default 255; out-of-range values fall back to the default.
 */
public class WidgetBlock extends Ticker {
	public WidgetBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public WidgetBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 255;
	}

	public void validate(int flag) {
		clampToRange(255);
	}
}
