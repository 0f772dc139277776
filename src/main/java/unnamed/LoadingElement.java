package unnamed;

/**
 * Base of the loading-screen elements that draw the same way whichever Renderable entry point the
 * loading screen calls: draw(full) paints, load() fetches what is needed once ready() holds.
 */
abstract class LoadingElement implements Renderable {

	abstract void draw(boolean full);

	abstract void load();

	abstract boolean ready();

	/** Left edge of a box of this width placed on the canvas. */
	static int placeX(GameContext align, int width, int offsetX) {
		return align.alignX(width, 1635790773 * client.canvasWidth, 2100636363) + offsetX;
	}

	/** Top edge of a box of this height placed on the canvas. */
	static int placeY(Canvas2 align, int height, int offsetY) {
		return align.alignY(height, -131305503 * client.canvasHeight, -1114048905) + offsetY;
	}

	/** A font whose glyph sprites come from the first store and metrics from the second, as LocRenderable loads it. */
	static Font2 loadFont(FileStore2 glyphStore, FileStore2 metricsStore, int fontId) {
		ArrayUtil metrics = ArrayUtil.load(metricsStore, fontId, (byte) -120);
		return SceneBase.activeCache.createFontRenderer(metrics, SpriteFactory.loadSprites(glyphStore, fontId), true);
	}

	static boolean fontReady(FileStore2 glyphStore, FileStore2 metricsStore, int fontId) {
		return glyphStore.isFileReady(fontId, 1654154161) && metricsStore.isFileReady(fontId, 853489314);
	}

	@Override
	public void renderBar(boolean full, byte guard) {
		this.draw(full);
	}

	@Override
	public void drawProgress(boolean full) {
		this.draw(full);
	}

	@Override
	public void drawProgressOverlay(boolean full) {
		this.draw(full);
	}

	@Override
	public void drawHighlight(boolean full) {
		this.draw(full);
	}

	@Override
	public void loadSprite(int guard) {
		this.load();
	}

	@Override
	public void reloadSprite() {
		this.load();
	}

	@Override
	public void reloadSpriteSecond() {
		this.load();
	}

	@Override
	public void reloadSpriteThird() {
		this.load();
	}

	@Override
	public boolean isReady(int guard) {
		return this.ready();
	}

	@Override
	public boolean isSpritesReady() {
		return this.ready();
	}

	@Override
	public boolean isAssetsReady() {
		return this.ready();
	}

	@Override
	public boolean isAllReady() {
		return this.ready();
	}
}
