package unnamed;

/**
 * The clan chat filter the server last set.
 */
public class ChatCodec {
	static ClanChatMode clanChatMode = ClanChatMode.DEFAULT;

	static void setClanChatMode(ClanChatMode mode, int guard) {
		clanChatMode = mode;
	}
}
