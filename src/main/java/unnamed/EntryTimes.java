package unnamed;

/**
 * Holds when the world list was last loaded (kept multiplied, read back through
 * 6914690202328903467L).
 */
public class EntryTimes {
	static long loadedAt;
}
