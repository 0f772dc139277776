package unnamed;

/**
 * The loading status text (QUEUE kind, NodeDispatcher): the loader's current status in the
 * element's font (glyphs from the first store, metrics from the second) and colour, from its
 * placed position, left-aligned (mode 0), centred (1) or right-aligned (2).
 */
public class NodeRenderable extends LoadingElement {
	final FileStore2 glyphStore;
	final FileStore2 metricsStore;
	final NodeDispatcher spec;
	Font2 font;
	ArrayUtil metrics;

	NodeRenderable(FileStore2 glyphStore, FileStore2 metricsStore, NodeDispatcher spec) {
		this.glyphStore = glyphStore;
		this.metricsStore = metricsStore;
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		if (null == this.font) {
			return;
		}
		String text = ValueAdapter.defaultInstance.getStatusText(330860086);
		int x = placeX(this.spec.horizontalAlign, 0, this.spec.offsetX);
		int y = placeY(this.spec.verticalAlign, 0, this.spec.offsetY);
		if (1 == this.spec.mode) {
			this.font.drawCentered(text, x, y, this.spec.colour, -1, 0);
		} else if (2 == this.spec.mode) {
			this.font.drawString(text, x - this.metrics.measureWidth(text, null, (byte) 0), y, this.spec.colour, -1, 0);
		} else {
			this.font.drawString(text, x, y, this.spec.colour, -1, 0);
		}
	}

	@Override
	void load() {
		this.metrics = ArrayUtil.load(this.metricsStore, this.spec.fontId, (byte) -120);
		this.font = loadFont(this.glyphStore, this.metricsStore, this.spec.fontId);
	}

	@Override
	boolean ready() {
		return fontReady(this.glyphStore, this.metricsStore, this.spec.fontId);
	}
}
