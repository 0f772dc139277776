package unnamed;

/**
 * The trade request filter the server sets (SET_TRADE_CHAT_MODE), by the byte it sends: 0 on, 1 friends, 2 off.
 */
public class TradeChatMode implements EnumValue {
	static final TradeChatMode ON = new TradeChatMode(0);
	static final TradeChatMode FRIENDS = new TradeChatMode(1);
	static final TradeChatMode OFF = new TradeChatMode(2);
	/** The mode a byte the client does not know falls back to. */
	static final TradeChatMode DEFAULT = ON;

	final int id;

	TradeChatMode(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int guard) {
		return this.id;
	}
}
