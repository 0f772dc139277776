package unnamed;

/**
 * A loading-screen element drawn from six sprites: besides the placement of every element it
 * holds the ids of the sprites that make the bar (SplitPanel builds one part from each, in
 * field order). The ids are stored multiplied and read back with their own constants.
 */
public class WaterStateBase extends WidgetContext {
	/** Read as x * -1690439405. */
	final int x;
	/** Read as y * -444600215. */
	final int y;
	/** Read as barWidth * 1457094871. */
	final int barWidth;
	/** Read as barHeight * 547081799. */
	final int barHeight;
	/** Read as pad * 872804871. */
	final int pad;
	/** Read as scale * 1939483177. */
	final int scale;

	WaterStateBase(GameContext horizontalAlign, Canvas2 verticalAlign, int offsetX, int offsetY, int width, int height,
			int textOffsetY, int fontId, int textColour, int x, int y, int barWidth, int barHeight, int pad, int scale) {
		super(horizontalAlign, verticalAlign, offsetX, offsetY, width, height, textOffsetY, fontId, textColour);
		this.x = x * -1431338725;
		this.y = y * 1994170329;
		this.barWidth = barWidth * 1743483623;
		this.barHeight = barHeight * 290552695;
		this.pad = pad * -1146299465;
		this.scale = scale * 1820529177;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.EFFECT;
	}
}
