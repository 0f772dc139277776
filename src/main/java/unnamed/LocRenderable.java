package unnamed;

/**
 * A text element of the loading screen (the MODEL kind, LocSpec as ModelLoader2.readDefinition
 * reads it): its text wrapped into a box placed on the canvas, in a font whose glyph sprites come
 * from the first store and whose metrics from the second, as ProgressWidget loads its font.
 * LocSpec's fields by their place in the record, as read here: sizeX/sizeY the x and y offset,
 * tileWidth/tileHeight the text's alignment across and down the box (0 start, 1 centre, 2 end),
 * rotations the line height (0 the font's own), animationId/mapAreaId the box width and height,
 * defaultSound the font id, bgColor the text colour and flags the shadow colour (-1 none).
 */
public class LocRenderable implements Renderable {
	final FileStore2 glyphStore;
	final FileStore2 metricsStore;
	final LocSpec spec;
	Font2 font;

	LocRenderable(FileStore2 glyphStore, FileStore2 metricsStore, LocSpec spec) {
		this.glyphStore = glyphStore;
		this.metricsStore = metricsStore;
		this.spec = spec;
	}

	/** Draws the text on a full redraw; the text does not change, so other frames leave it. */
	void drawText(boolean full) {
		if (!full) {
			return;
		}
		int width = this.spec.animationId;
		int height = this.spec.mapAreaId;
		int x = this.spec.horizontalAlign.alignX(width, 1635790773 * client.canvasWidth, 2100636363) + this.spec.sizeX;
		int y = this.spec.verticalAlign.alignY(height, -131305503 * client.canvasHeight, -1114048905) + this.spec.sizeY;
		this.font.drawTextBox(this.spec.name, x, y, width, height, this.spec.bgColor, this.spec.flags, this.spec.tileWidth,
				this.spec.tileHeight, this.spec.rotations, null, null, null, 0, 0, 0);
	}

	void loadFont() {
		ArrayUtil metrics = ArrayUtil.load(this.metricsStore, this.spec.defaultSound, (byte) -120);
		this.font = SceneBase.activeCache.createFontRenderer(metrics,
				SpriteFactory.loadSprites(this.glyphStore, this.spec.defaultSound), true);
	}

	boolean fontReady() {
		return this.glyphStore.isFileReady(this.spec.defaultSound, 1654154161)
				&& this.metricsStore.isFileReady(this.spec.defaultSound, 853489314);
	}

	@Override
	public void renderBar(boolean full, byte guard) {
		this.drawText(full);
	}

	@Override
	public void drawProgress(boolean full) {
		this.drawText(full);
	}

	@Override
	public void drawProgressOverlay(boolean full) {
		this.drawText(full);
	}

	@Override
	public void drawHighlight(boolean full) {
		this.drawText(full);
	}

	@Override
	public void loadSprite(int guard) {
		this.loadFont();
	}

	@Override
	public void reloadSprite() {
		this.loadFont();
	}

	@Override
	public void reloadSpriteSecond() {
		this.loadFont();
	}

	@Override
	public void reloadSpriteThird() {
		this.loadFont();
	}

	@Override
	public boolean isReady(int guard) {
		return this.fontReady();
	}

	@Override
	public boolean isSpritesReady() {
		return this.fontReady();
	}

	@Override
	public boolean isAssetsReady() {
		return this.fontReady();
	}

	@Override
	public boolean isAllReady() {
		return this.fontReady();
	}
}
