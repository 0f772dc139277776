package unnamed;

/**
 * The clan chat filter the server sets (SET_CLAN_CHAT_MODE), by the byte it sends: 0 on, 1 friends, 2 off.
 */
public class ClanChatMode implements EnumValue {
	static final ClanChatMode ON = new ClanChatMode(0);
	static final ClanChatMode FRIENDS = new ClanChatMode(1);
	static final ClanChatMode OFF = new ClanChatMode(2);
	/** The mode a byte the client does not know falls back to. */
	static final ClanChatMode DEFAULT = ON;

	final int id;

	ClanChatMode(int id) {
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
