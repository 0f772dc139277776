package unnamed;

/**
 * The chat mode from the game login reply, and the private chat filter the server last set.
 */
public class ChatSettings {
	// Stored scaled: read back as chatMode * -118107489.
	static int chatMode;
	static PrivateChatMode privateChatMode = PrivateChatMode.DEFAULT;

	static void setPrivateChatMode(PrivateChatMode mode, int guard) {
		privateChatMode = mode;
	}
}
