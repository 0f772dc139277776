package unnamed;

/**
 * The public chat filter the server last set.
 */
public class UiSettings {
	static PublicChatMode publicChatMode = PublicChatMode.DEFAULT;

	static void setPublicChatMode(PublicChatMode mode, int guard) {
		publicChatMode = mode;
	}
}
