package unnamed;

/**
 * The placement and look of one element of the loading screen: how it is aligned across and down
 * the canvas, its offset and size, the sprite or font it shows, a text offset and a text colour.
 * The ints are stored multiplied and read back with their own constants.
 */
public class WidgetContext implements SpecProvider {
	final GameContext horizontalAlign;
	final Canvas2 verticalAlign;
	/** Read as offsetX * -1286258533. */
	final int offsetX;
	/** Read as offsetY * -754108461. */
	final int offsetY;
	/** Read as width * 1853847071. */
	final int width;
	/** Read as height * -1341888033. */
	final int height;
	/** Read as textOffsetY * 385618731. */
	final int textOffsetY;
	/** Read as fontId * 1547403245. */
	final int fontId;
	/** Read as textColour * 1567080515. */
	final int textColour;

	WidgetContext(GameContext horizontalAlign, Canvas2 verticalAlign, int offsetX, int offsetY, int width, int height,
			int textOffsetY, int fontId, int textColour) {
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		this.offsetX = offsetX * 750298515;
		this.offsetY = offsetY * -500352933;
		this.width = width * 1109820895;
		this.height = height * -1012231649;
		this.textOffsetY = textOffsetY * -2084433021;
		this.fontId = fontId * 807712229;
		this.textColour = textColour * -2069197717;
	}

	/**
	 * The kind of element this describes. A bare placement (as readDescriptor reads it) is no
	 * element of its own and has none; the element specs built on it give theirs.
	 */
	@Override
	public AssetLoader resolveState(int guard) {
		return null;
	}

	/** resolveState without the guard argument (WaterState overrides both forms). */
	public AssetLoader resolveState() {
		return this.resolveState(0);
	}
}
