package unnamed;

/**
 * The index the game login reply ends its account block with.
 */
public class LoginIndex {
	// Stored scaled: read back as lastIndex * 1552998063.
	static int lastIndex;
}
