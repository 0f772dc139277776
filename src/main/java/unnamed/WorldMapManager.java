package unnamed;

/**
 * Holds the world map area being viewed; null while no world map is open.
 */
public class WorldMapManager {

	static WorldMapArea active;

	static WorldMapArea getActiveMap(byte guard) {
		return active;
	}
}
