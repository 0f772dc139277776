package unnamed;

/**
 * The opcodes of the login stream: the first byte of each login-stage message the client sends.
 * The numbers are this client's own table (see the stand-in server's notes).
 */
public class AreaType {
	public static final AreaType INIT_HANDSHAKE = new AreaType(15);
	public static final AreaType GAME_LOGIN = new AreaType(16);
	public static final AreaType SESSION_HANDSHAKE = new AreaType(17);
	public static final AreaType LOBBY_LOGIN = new AreaType(19);
	public static final AreaType RECONNECT_LOGIN = new AreaType(20);
	public static final AreaType ACKNOWLEDGE = new AreaType(22);

	static Object cachedAsset;

	// Stored scaled: read back as opcode * 71756493.
	public int opcode;

	AreaType(int opcode) {
		this.opcode = opcode * -1937305083;
	}
}
