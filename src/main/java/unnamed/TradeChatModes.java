package unnamed;

/**
 * The TradeChatMode constants, for EnumLookup.forId.
 */
public class TradeChatModes {
	static TradeChatMode[] values(byte guard) {
		return new TradeChatMode[] {TradeChatMode.ON, TradeChatMode.FRIENDS, TradeChatMode.OFF};
	}
}
