package unnamed;

/**
 * Holds the update server's master table once the start-up loader has asked for it.
 */
public class MapDataLoader {

	static RegionLookup regionLookup;
}
