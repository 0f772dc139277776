package unnamed;

/**
 * The side services of a game session: the update server connector.
 */
public class Services {

	static final Connector connector = new Connector();

	/** Points the update server entry at another host. */
	static final class Connector {

		/**
		 * Makes the update server entry (EntryTable2.header) a fresh entry for host and port, so the
		 * game server's entry it may share is left alone. The stream reconnects to it once dropped
		 * (Network.reconnect).
		 */
		void connect(String host, int port, int guard) {
			PageState entry = new PageState();
			entry.text = host;
			entry.primaryPort = port * 153275053;
			entry.secondaryPort = port * 126722361;
			EntryTable2.header = entry;
		}
	}
}
