package unnamed;

/**
 * A model element of the loading screen as ModelLoader2.readDefinition reads it: its name, how it
 * is aligned across and down the screen, its position and size, the model's animation, map area
 * and sound, a background colour and flags.
 */
public class LocSpec implements SpecProvider {
	final String name;
	final GameContext horizontalAlign;
	final Canvas2 verticalAlign;
	final int sizeX;
	final int sizeY;
	final int tileWidth;
	final int tileHeight;
	final int rotations;
	final int animationId;
	final int mapAreaId;
	final int defaultSound;
	final int bgColor;
	final int flags;

	LocSpec(String name, GameContext horizontalAlign, Canvas2 verticalAlign, int sizeX, int sizeY, int tileWidth,
			int tileHeight, int rotations, int animationId, int mapAreaId, int defaultSound, int bgColor, int flags) {
		this.name = name;
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.rotations = rotations;
		this.animationId = animationId;
		this.mapAreaId = mapAreaId;
		this.defaultSound = defaultSound;
		this.bgColor = bgColor;
		this.flags = flags;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.MODEL;
	}
}
