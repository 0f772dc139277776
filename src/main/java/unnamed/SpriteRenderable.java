package unnamed;

/**
 * A loading bar of two sprites (the SPRITE element, WidgetNode): the underlay spans the whole
 * bar, and the overlay is drawn over it across the filled share only. The status text comes from
 * ProgressWidget.
 */
public class SpriteRenderable extends ProgressWidget {
	ModelHandle overlay;
	ModelHandle underlay;

	SpriteRenderable(FileStore2 spriteStore, FileStore2 fontStore, WidgetNode node) {
		super(spriteStore, fontStore, node);
	}

	/** The underlay across the whole bar; drawn only on a full redraw, as SplitPanel's frame. */
	void drawBackground(boolean full, int x, int y) {
		if (full) {
			this.underlay.setBounds(x, y, 1853847071 * context.width, -1341888033 * context.height);
		}
	}

	/**
	 * The overlay across the filled share of the bar (10000 fills it) and the underlay across the rest,
	 * each frame, as SplitPanel's drawOutline paints both spans under the status text drawn after it.
	 */
	void drawFilled(int x, int y, int percent) {
		int width = 1853847071 * context.width;
		int height = -1341888033 * context.height;
		int filled = percent * width / 10000;
		int[] saved = new int[4];
		SceneBase.activeCache.saveClip(saved);
		SceneBase.activeCache.setClip(x, y, x + filled, y + height);
		this.overlay.setBounds(x, y, width, height);
		SceneBase.activeCache.setClip(x + filled, y, x + width, y + height);
		this.underlay.setBounds(x, y, width, height);
		SceneBase.activeCache.setClip(saved[0], saved[1], saved[2], saved[3]);
	}

	void loadParts() {
		WidgetNode node = (WidgetNode) context;
		this.overlay = CollisionMap.create(frontSprite, node.overlayId, 1413264855);
		this.underlay = CollisionMap.create(frontSprite, node.underlayId, 1579792102);
	}

	boolean partsReady() {
		WidgetNode node = (WidgetNode) context;
		return super.isReady(601095213) && frontSprite.isFileReady(node.overlayId, 1223024005)
				&& frontSprite.isFileReady(node.underlayId, 919590835);
	}

	@Override
	void drawFrame(boolean full, int x, int y, int guard) {
		this.drawBackground(full, x, y);
	}

	@Override
	void drawIcon(boolean full, int x, int y) {
		this.drawBackground(full, x, y);
	}

	@Override
	void layoutX(boolean full, int x, int y) {
		this.drawBackground(full, x, y);
	}

	@Override
	void layoutY(boolean full, int x, int y) {
		this.drawBackground(full, x, y);
	}

	@Override
	void drawOutline(boolean full, int x, int y, byte guard) {
		this.drawFilled(x, y, this.calcProgressPercent((byte) -91));
	}

	@Override
	void drawFill(boolean full, int x, int y) {
		this.drawFilled(x, y, this.calcProgressPercent((byte) -11));
	}

	@Override
	public void loadSprite(int guard) {
		super.loadSprite(-2120063828);
		this.loadParts();
	}

	@Override
	public void reloadSprite() {
		super.loadSprite(-2120063828);
		this.loadParts();
	}

	@Override
	public void reloadSpriteSecond() {
		super.loadSprite(-1794811000);
		this.loadParts();
	}

	@Override
	public void reloadSpriteThird() {
		super.loadSprite(-1794811000);
		this.loadParts();
	}

	@Override
	public boolean isReady(int guard) {
		return this.partsReady();
	}

	@Override
	public boolean isSpritesReady() {
		return this.partsReady();
	}

	@Override
	public boolean isAssetsReady() {
		return this.partsReady();
	}

	@Override
	public boolean isAllReady() {
		return this.partsReady();
	}
}
