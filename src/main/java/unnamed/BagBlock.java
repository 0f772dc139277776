package unnamed;

/**
 * Saved option with values 0..5, default 0; out-of-range values fall back to the default.
 */
public class BagBlock extends Ticker {

	/** Set when the renderer was picked by the client rather than by the player. */
	boolean active;

	public void setFlag(boolean active, byte flag) {
		this.active = active;
	}

	public BagBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public BagBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	@Override
	int getMode(int mode, int flag) {
		return 1;
	}

	public int getValue(int flag) {
		return value * 1484431393;
	}

	public void validate(int flag) {
		if (value * 1484431393 < 0 || value * 1484431393 > 5) {
			value = getDefaultValue(727043693) * -390274079;
		}
	}
}
