package unnamed;

/**
 * What a graphics toolkit reports about its device: the vendor id, the renderer's name and
 * version, the device description and the driver version. Numbers are stored scaled: vendor *
 * -2096110517, version * 1769450631, driverVersion * 3513754279522989041L.
 */
public class CharNormalizer {
	int vendor;
	String name;
	int version;
	String device;
	long driverVersion;

	/**
	 * Draws what the toolkit batched for the world view before the overlay passes go on top of it
	 * (SceneManager.loadRegion).
	 */
	static void apply(Graphics2 toolkit, int guard) {
		if (toolkit != null) {
			toolkit.flush();
		}
	}
}
