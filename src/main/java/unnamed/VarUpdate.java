package unnamed;

/**
 * The trade request filter the server last set.
 */
public class VarUpdate {
	static TradeChatMode tradeChatMode = TradeChatMode.DEFAULT;

	static void setTradeMode(TradeChatMode mode, int guard) {
		tradeChatMode = mode;
	}
}
