package unnamed;

/**
 * The chat mode from the game login reply.
 */
public class ChatSettings {
	// Stored scaled: read back as chatMode * -118107489.
	static int chatMode;
}
