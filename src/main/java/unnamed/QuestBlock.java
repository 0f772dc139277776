package unnamed;

/**
 * Saved on/off option: 0 or 1, default 0; any other value falls back to the default.
 */
public class QuestBlock extends Ticker {
	public QuestBlock(int value, SaveState saveState) {
		super(value, saveState);
	}

	public QuestBlock(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getDefaultValue(int flag) {
		return 0;
	}

	public void validate(byte flag) {
		clampToRange(1);
	}
}
