package unnamed;

/**
 * A loading-screen element drawn from two stores (ServerRequest.readSpawnInfo): an id, how it is
 * aligned across and down the screen, and its x and y offset. The ints are stored multiplied.
 */
public class SpawnInfo implements SpecProvider {
	/** The id, read as widthA * 1253678633. */
	final int widthA;
	/** Horizontal placement. */
	final GameContext heightA;
	/** Vertical placement. */
	final Canvas2 depthA;
	/** The x offset, read as offsetA * 1583677639. */
	final int offsetA;
	/** The y offset, read as spanA * 1703137657. */
	final int spanA;

	SpawnInfo(int id, GameContext horizontalAlign, Canvas2 verticalAlign, int x, int y) {
		this.widthA = id * -34021863;
		this.heightA = horizontalAlign;
		this.depthA = verticalAlign;
		this.offsetA = x * -1420705545;
		this.spanA = y * 36358345;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.SERVER;
	}
}
