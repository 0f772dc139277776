package unnamed;

/**
 * Saved option with values 0..2, default 0 (the canvas cap SceneRenderer.applyCanvasSize reads: 1
 * 1024x768, 2 800x600); any other value falls back to the default.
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
		clampToRange(2);
	}
}
