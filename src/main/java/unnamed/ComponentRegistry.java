package unnamed;

/**
 * The client's shared object cache, whose use and size console command 27 logs beside the model
 * caches' hits and misses (OverlayData.handleCommand). The tree shows no other user; the size is
 * settled here.
 */
public class ComponentRegistry {
	static final ComponentRegistry primary = new ComponentRegistry(1000);

	final ObjectCache store;

	ComponentRegistry(int capacity) {
		this.store = new ObjectCache(capacity);
	}
}
