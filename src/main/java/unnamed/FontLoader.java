package unnamed;

/**
 * Holds a cache archive opened by the start-up loader. An instance is a picture of the loading
 * screen (NAME kind, FontSpec): one sprite of the store at its placed position.
 */
public class FontLoader extends LoadingElement {

	static FileStore2 archive;

	final FileStore2 store;
	final FontSpec spec;
	ModelHandle sprite;

	FontLoader(FileStore2 store, FontSpec spec) {
		this.store = store;
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		if (!full || null == this.sprite) {
			return;
		}
		int x = placeX(this.spec.heightA, this.sprite.getWidth(), this.spec.offsetA * 1583677639);
		int y = placeY(this.spec.depthA, this.sprite.getHeight(), this.spec.spanA * 1703137657);
		this.sprite.drawAt(x, y);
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
