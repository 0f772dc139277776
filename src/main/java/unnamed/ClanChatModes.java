package unnamed;

/**
 * The ClanChatMode constants, for EnumLookup.forId.
 */
public class ClanChatModes {
	static ClanChatMode[] values(int guard) {
		return new ClanChatMode[] {ClanChatMode.ON, ClanChatMode.FRIENDS, ClanChatMode.OFF};
	}
}
