package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class Controls {

	static CacheManager cacheManager;

	/** The readers installed by the loader, in the order they were installed. */
	static final java.util.ArrayList<MenuSource> sources = new java.util.ArrayList<MenuSource>();

	static void install(MenuSource source, int guard) {
		if (!sources.contains(source)) {
			sources.add(source);
		}
	}
}
