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
	 * The connection packets go to: the game connection while it is connected, otherwise the
	 * lobby connection.
	 */
	static PacketSender getActiveConnection(int guard) {
		if (client.connection != null && client.connection.stream != null) {
			return client.connection;
		}
		return client.lobbyConnection;
	}
}
