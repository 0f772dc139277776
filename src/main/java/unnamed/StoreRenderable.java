package unnamed;

/**
 * A loading-screen pattern (RECORD kind): one sprite of the store, repeated across and down the
 * canvas from its placed position, drawn on full redraws.
 */
public class StoreRenderable extends LoadingElement {
	final FileStore2 store;
	final StoreSpec spec;
	ModelHandle sprite;

	StoreRenderable(FileStore2 store, StoreSpec spec) {
		this.store = store;
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		if (!full || null == this.sprite) {
			return;
		}
		int width = this.sprite.getWidth();
		int height = this.sprite.getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		int startX = placeX(this.spec.heightA, width, this.spec.offsetA * 1583677639) % width;
		int startY = placeY(this.spec.depthA, height, this.spec.spanA * 1703137657) % height;
		for (int y = startY > 0 ? startY - height : startY; y < -131305503 * client.canvasHeight; y += height) {
			for (int x = startX > 0 ? startX - width : startX; x < 1635790773 * client.canvasWidth; x += width) {
				this.sprite.drawAt(x, y);
			}
		}
	}

	@Override
	void load() {
		this.sprite = CollisionMap.create(this.store, this.spec.widthA * 1253678633, 1277629225);
	}

	@Override
	boolean ready() {
		return this.store.isFileReady(this.spec.widthA * 1253678633, 1587949369);
	}
}
