package unnamed;

/**
 * Whether the game session is up (AnimationEntry.ensureAccountState): the game connection holds a stream and has
 * not been marked lost. Settled from the name; nothing else in the tree asks.
 */
public class SessionCheck {
	static boolean isAvailable(byte guard) {
		return client.connection != null && !client.connection.connectionLost
				&& client.connection.getStream(guard) != null;
	}
}
