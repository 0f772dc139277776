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

	public void validate(int flag) {
		clampToRange(5);
	}
}
