package unnamed;

/**
 * The loading-screen element of the RECORD kind as RecordReader.decodeRecord reads it: the
 * SpawnInfo record (a sprite id, its placement and offset). StoreRenderable tiles the sprite
 * across the canvas from there.
 */
public class StoreSpec extends SpawnInfo {

	StoreSpec(int id, GameContext horizontalAlign, Canvas2 verticalAlign, int x, int y) {
		super(id, horizontalAlign, verticalAlign, x, y);
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.RECORD;
	}
}
