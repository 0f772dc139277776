package unnamed;

/**
 * Turns a name into the long key a NodeTable files it under.
 */
public interface StringHasher {
	long hashString(String text, byte guard);

	long hashStringDefault(String text);

	long hashStringAlt(String text);
}
