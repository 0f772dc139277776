package unnamed;

/**
 * A loading-screen element painted from one store (RenderFlags.readLayoutRecord): the placement
 * of a SpawnInfo and one more signed value read after it.
 */
public class LayoutRecord extends SpawnInfo {
	final int extra;

	LayoutRecord(int id, GameContext horizontalAlign, Canvas2 verticalAlign, int x, int y, int extra) {
		super(id, horizontalAlign, verticalAlign, x, y);
		this.extra = extra;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.RENDER;
	}
}
