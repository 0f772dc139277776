package unnamed;

/**
 * The loading percentage as text (SERVER kind): "N%" in the font whose id the SpawnInfo holds,
 * glyphs from the first store and metrics from the second, centred on its placed position.
 */
public class DualStoreRenderable extends LoadingElement {
	final FileStore2 glyphStore;
	final FileStore2 metricsStore;
	final SpawnInfo spec;
	Font2 font;

	DualStoreRenderable(FileStore2 glyphStore, FileStore2 metricsStore, SpawnInfo spec) {
		this.glyphStore = glyphStore;
		this.metricsStore = metricsStore;
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		if (null == this.font) {
			return;
		}
		int x = placeX(this.spec.heightA, 0, this.spec.offsetA * 1583677639);
		int y = placeY(this.spec.depthA, 0, this.spec.spanA * 1703137657);
		this.font.drawCentered(ValueAdapter.defaultInstance.getPercentage(0) + "%", x, y, -1, 0, 0);
	}

	@Override
	void load() {
		this.font = loadFont(this.glyphStore, this.metricsStore, this.spec.widthA * 1253678633);
	}

	@Override
	boolean ready() {
		return fontReady(this.glyphStore, this.metricsStore, this.spec.widthA * 1253678633);
	}
}
