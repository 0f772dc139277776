package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class Controls {

	static CacheManager cacheManager;
}
