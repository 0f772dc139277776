package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Opens the TCP socket of a login or game connection.
 */
public class ConnectionOpener {
	/**
	 * Connects within timeout milliseconds. Reads have no time limit: a silent server is timed by
	 * the caller's own count (the login's idle limits, the game frame's and the update stream's).
	 * Nagle is off, since the client writes small packets it wants sent at once.
	 */
	static Socket open(SocketAddress address, int timeout, byte guard) throws IOException {
		Socket socket = new Socket();
		socket.connect(address, timeout);
		socket.setTcpNoDelay(true);
		return socket;
	}
}
