package unnamed;

/**
 * Turns a name into the long key a NodeTable files it under.
 */
public interface StringHasher {
	long hashString(String text, byte guard);
}
