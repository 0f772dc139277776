package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class SpriteStore {

	static SpriteLoader zoneLoader;
}
