package unnamed;

/**
 * The time and hint value LoaderState.storeCacheEntry files under a key in Runtime.entries
 * (x stored x1699354359 from Runtime.currentTime, y stored x662469093 from Runtime.hintMagic).
 */
public class CachedPosition {
	int x;
	int y;
}
