/*
 * Builds a new array of the four public chat modes on each call.
 */
package unnamed;

/**
 * The PublicChatMode constants, for EnumLookup.forId.
 */
public class PublicChatModes {
	static PublicChatMode[] values(byte guard) {
		// Each mode sits at the index equal to its id, 0 through 3.
		return new PublicChatMode[] {PublicChatMode.ON, PublicChatMode.FRIENDS, PublicChatMode.OFF, PublicChatMode.HIDE};
	}
}
