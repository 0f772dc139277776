package unnamed;

/**
 * Holds the appearance block the cutscene start packet carries for the local player: the cutscene's
 * player actors (ModelHolder with a negative variant) are built from it, and leaving the cutscene drops it.
 */
public class ClientCache {

	static ByteBuffer2 defaultAppearance;
}
