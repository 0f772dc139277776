package unnamed;

/**
 * The world a connection goes to: its id (kept multiplied, read through -1413888621), host name
 * and the two ports derived from the id. Also holds the camera follow step (tickDelta).
 */
public class PageState {
	int worldId;
	String text;
	int primaryPort;
	int secondaryPort;

	static int tickDelta;

	// Which of the two ports the next connection tries; a failed attempt moves to the other.
	boolean useSecondary;

	void switchPort(int guard) {
		this.useSecondary = !this.useSecondary;
	}

	/**
	 * The host and the port in use: primaryPort is read back through -185652955, secondaryPort
	 * through -785318647.
	 */
	/** The port the next connection tries. */
	int getPort(int guard) {
		return this.useSecondary ? this.secondaryPort * -785318647 : this.primaryPort * -185652955;
	}

	java.net.SocketAddress getAddress(int guard) {
		int port = this.useSecondary ? this.secondaryPort * -785318647 : this.primaryPort * -185652955;
		return new java.net.InetSocketAddress(this.text, port);
	}

	/** Whether other names the same world on the same host. */
	boolean matches(PageState other, byte guard) {
		return other != null && this.worldId * -1413888621 == other.worldId * -1413888621
				&& (this.text == null ? other.text == null : this.text.equals(other.text));
	}
}
