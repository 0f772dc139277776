package unnamed;

/**
 * The private chat filter the server sets (SET_PRIVATE_CHAT_MODE), by the byte it sends: 0 on, 1 friends, 2 off.
 */
public class PrivateChatMode implements EnumValue {
	static final PrivateChatMode ON = new PrivateChatMode(0);
	static final PrivateChatMode FRIENDS = new PrivateChatMode(1);
	static final PrivateChatMode OFF = new PrivateChatMode(2);
	/** The mode a byte the client does not know falls back to. */
	static final PrivateChatMode DEFAULT = ON;

	final int id;

	PrivateChatMode(int id) {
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
