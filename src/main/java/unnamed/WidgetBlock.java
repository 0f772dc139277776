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

	@Override
	int getMode(int mode, int flag) {
		return 1;
	}

	public int getValue(int flag) {
		return value * 1484431393;
	}

	public void validate(int flag) {
		if (value * 1484431393 < 0 || value * 1484431393 > 255) {
			value = getDefaultValue(727043693) * -390274079;
		}
	}
}
