package unnamed;

/**
 * The PrivateChatMode constants, for EnumLookup.forId.
 */
public class PrivateChatModes {
	static PrivateChatMode[] values(int guard) {
		return new PrivateChatMode[] {PrivateChatMode.ON, PrivateChatMode.FRIENDS, PrivateChatMode.OFF};
	}
}
