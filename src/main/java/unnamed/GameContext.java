package unnamed;

/**
 * How a box is placed across a span: against its start, in its middle or against its end. The
 * order of the constants is the order of their stored ids (see KeyType.getTypes).
 */
public class GameContext {
	public static final GameContext PRIMARY = new GameContext(0);
	public static final GameContext SECONDARY = new GameContext(1);
	public static final GameContext TERTIARY = new GameContext(2);

	final int id;

	GameContext(int id) {
		this.id = id;
	}

	/** Where a box of the given size starts in a span of spanSize. */
	int alignX(int size, int spanSize, int guard) {
		switch (this.id) {
		case 1:
			return (spanSize - size) / 2;
		case 2:
			return spanSize - size;
		default:
			return 0;
		}
	}
}
