package unnamed;

/**
 * The ways an item definition is made from two others (see SpriteSpec.copyFields): each mode says
 * which of the two gives the colours, name and actions. The class also picks the connection that
 * outgoing game packets go to.
 */
public class ClientSelector {
	static final ClientSelector first = new ClientSelector();
	static final ClientSelector second = new ClientSelector();
	static final ClientSelector third = new ClientSelector();
	static final ClientSelector fourth = new ClientSelector();

	ClientSelector() {
	}

	/**
	 * The connection packets go to: the game connection while it is connected and no login runs on
	 * it (the lobby's game login, 15 and 10, has it connected before it is the game's), otherwise
	 * the lobby connection.
	 */
	static PacketSender getActiveConnection(int guard) {
		if (client.connection != null && client.connection.stream != null
				&& !(LoginManager.isLoginActive() && client.connection == LoginManager.loginConnection)) {
			return client.connection;
		}
		return client.lobbyConnection;
	}

	/**
	 * Whether a menu row with action code a goes in front of one with code b (NodeCache's inserts,
	 * ClientPackets.addOrMergeEntry). Codes from 2000 up are the lowered copies of their base
	 * action (PlayerUpdate takes 2000 off before acting), so they go behind the others; among
	 * equals the newer row goes in front, as the ungrouped menu shows its newest row on top.
	 * The rule beyond that is not shown by any file: settled here.
	 */
	static boolean isAllowedPair(int a, int b, byte guard) {
		return (a >= 2000 ? 0 : 1) >= (b >= 2000 ? 0 : 1);
	}
}
