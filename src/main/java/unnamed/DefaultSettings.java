package unnamed;

/**
 * Holds the world-list location table (flag value and name per location) that Range.loadRegions
 * reads ahead of the worlds; PlayerInfo.group indexes it.
 */
public class DefaultSettings {
	static TextUtil3[] items;
}
