package unnamed;

/**
 * A sprite element of the loading screen (SpriteEntry2.readSpriteDef): the placement, then the
 * ids of the sprite drawn over and the one drawn under.
 */
public class WidgetNode extends WidgetContext {
	final int overlayId;
	final int underlayId;

	WidgetNode(GameContext horizontalAlign, Canvas2 verticalAlign, int offsetX, int offsetY, int width, int height,
			int textOffsetY, int fontId, int textColour, int overlayId, int underlayId) {
		super(horizontalAlign, verticalAlign, offsetX, offsetY, width, height, textOffsetY, fontId, textColour);
		this.overlayId = overlayId;
		this.underlayId = underlayId;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.SPRITE;
	}
}
