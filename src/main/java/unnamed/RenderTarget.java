package unnamed;

/**
 * Holds the vertical placement of the tooltip box, set with the rest of its layout.
 */
public class RenderTarget implements Handler {
	static Canvas2 canvas;

	private static final java.util.Random random = new java.util.Random();

	/** A random int for a script (ViewMode2.pushRandomValue). */
	static int nextValue(int guard) {
		return random.nextInt();
	}

	/* As a group-delta entry (SceneScript type 5, no payload): puts every item back to its reset state. */
	SceneScript owner;

	RenderTarget(SceneScript owner) {
		this.owner = owner;
	}

	@Override
	public void process(ObjectGroup group) {
		group.resetAll(0);
	}

	@Override
	public void apply(ObjectGroup group, int guard) {
		group.resetAll(0);
	}
}
