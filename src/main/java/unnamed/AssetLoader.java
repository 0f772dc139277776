package unnamed;

/**
 * The kinds of loading-screen element that a layout group holds. Each element in the stream is
 * prefixed by the index of its kind in ComponentTypeRegistry.getLoadingTypes, and the archive
 * header lists the kinds' ids in that order (ObjectIndex checks it). The ids follow the
 * declaration order.
 */
public class AssetLoader {
	static final AssetLoader NPC = new AssetLoader(0);
	static final AssetLoader SPRITE = new AssetLoader(1);
	static final AssetLoader NAME = new AssetLoader(2);
	static final AssetLoader RENDER = new AssetLoader(3);
	static final AssetLoader SERVER = new AssetLoader(4);
	static final AssetLoader RECORD = new AssetLoader(5);
	static final AssetLoader EFFECT = new AssetLoader(6);
	static final AssetLoader MODEL = new AssetLoader(7);
	static final AssetLoader MASK = new AssetLoader(8);
	static final AssetLoader TONE = new AssetLoader(9);
	static final AssetLoader QUEUE = new AssetLoader(10);

	final int id;

	AssetLoader(int id) {
		this.id = id * 114172893;
	}
}
