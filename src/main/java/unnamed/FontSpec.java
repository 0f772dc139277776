package unnamed;

/**
 * The loading-screen element of the NAME kind as NameSettings.create reads it: the SpawnInfo
 * record (a sprite id, its placement and offset). FontLoader draws the sprite there.
 */
public class FontSpec extends SpawnInfo {

	FontSpec(int id, GameContext horizontalAlign, Canvas2 verticalAlign, int x, int y) {
		super(id, horizontalAlign, verticalAlign, x, y);
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.NAME;
	}
}
