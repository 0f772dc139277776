package unnamed;

/**
 * Saved on/off option: 0 or 1, default 0; any other value falls back to the default.
 */
public class ClanChatBlock extends Ticker {
	public ClanChatBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public ClanChatBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	public void validate(int flag) {
		clampToRange(1);
	}

	/** True when the option is on (AbstractRenderer's script push). */
	public boolean isEnabled(int flag) {
		return value * 1484431393 == 1;
	}
}
