package unnamed;

/**
 * Gives the value stored under an id, or null when there is none.
 */
public interface ValueSource {
	Object getValueOrNull(int id, int guard);

	Object getValue(int id);
}
