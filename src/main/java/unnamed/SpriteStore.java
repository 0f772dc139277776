package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class SpriteStore {

	static SpriteLoader zoneLoader;
	/** The cursor definitions (PositionKey.setCursor); made by the start-up loader. */
	static CursorLoader cursorStore;

	/** An ASCII letter or digit (the same ASCII range as PoolEntry.isDigit). */
	static boolean isAlphanumeric(char c, byte guard) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || PoolEntry.isDigit(c, 0);
	}

	/** An ASCII letter: the letter part of isAlphanumeric (LinkMode.pushIsLetter). */
	static boolean isLetter(char c, byte guard) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
	}
}
