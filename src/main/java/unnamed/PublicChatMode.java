package unnamed;

/**
 * The public chat filter the server sets (SET_PUBLIC_CHAT_MODE), by the byte it sends: 0 on, 1 friends, 2 off, 3 hide.
 */
public class PublicChatMode implements EnumValue {
	static final PublicChatMode ON = new PublicChatMode(0);
	static final PublicChatMode FRIENDS = new PublicChatMode(1);
	static final PublicChatMode OFF = new PublicChatMode(2);
	static final PublicChatMode HIDE = new PublicChatMode(3);
	/** The mode a byte the client does not know falls back to. */
	static final PublicChatMode DEFAULT = ON;

	final int id;

	PublicChatMode(int id) {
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
