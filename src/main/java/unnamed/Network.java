package unnamed;

/**
 * The update stream's link to its server (CacheHolder.cache).
 */
public class Network {

	static final Network instance = new Network();

	/**
	 * Closes the update stream's connection; its next poll sees the drop and MediaServer connects it
	 * again, to the update server entry as it now stands (Services.connector.connect).
	 */
	void reconnect(byte guard) {
		if (CacheHolder.cache != null) {
			CacheHolder.cache.disconnect((short) 0);
		}
	}
}
