// Stand-in: the game's servers (update, login, web) for a local run of the client; not a rebuild of them.
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the stand-in on this machine: the update stream and the login on the game port and the
 * second port (the first byte a client sends tells which it wants), and the web endpoints on the
 * web port. Arguments are name=value pairs; every port follows from the world as the client
 * derives it outside LIVE (game 40000 + world, second 50000 + world, web 7000 + world).
 */
public final class StandInServer {

	/** Login stream opcodes the client opens a login connection with (AreaType: INIT_HANDSHAKE .. ACKNOWLEDGE). */
	static final int FIRST_LOGIN_OPCODE = 15;

	static final int LAST_LOGIN_OPCODE = 22;

	/** Opcode that opens an update stream; settled here for the client's update-server connector. */
	static final int UPDATE_HANDSHAKE = 24;

	final Map<String, String> settings;

	final UpdateCache cache;

	final Users users = new Users();

	StandInServer(Map<String, String> settings) {
		this.settings = settings;
		this.cache = new UpdateCache(intSetting("revision"));
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> settings = new LinkedHashMap<>();
		settings.put("host", "localhost");
		settings.put("world", "1");
		settings.put("build", "811");
		settings.put("subbuild", "1");
		settings.put("revision", "1");
		settings.put("friends", "200");
		settings.put("ignores", "100");
		settings.put("ping", "30000");
		settings.put("x", "2048");
		settings.put("y", "2048");
		settings.put("plane", "0");
		settings.put("news", "stubs/server/news.txt");
		settings.put("errorlog", "target/standin/clienterror.log");
		for (String arg : args) {
			int separator = arg.indexOf('=');
			if (separator <= 0) {
				throw new IllegalArgumentException("expected name=value: " + arg);
			}
			settings.put(arg.substring(0, separator), arg.substring(separator + 1));
		}
		int world = Integer.parseInt(settings.get("world"));
		settings.putIfAbsent("game", Integer.toString(40000 + world));
		settings.putIfAbsent("second", Integer.toString(50000 + world));
		settings.putIfAbsent("web", Integer.toString(7000 + world));
		new StandInServer(settings).start();
	}

	String setting(String name) {
		return this.settings.get(name);
	}

	int intSetting(String name) {
		return Integer.parseInt(this.settings.get(name));
	}

	void start() throws IOException {
		InetAddress host = InetAddress.getByName(setting("host"));
		new WebServer(this).start(new InetSocketAddress(host, intSetting("web")));
		listen(host, intSetting("game"));
		listen(host, intSetting("second"));
		System.out.println("stand-in server: " + this.settings);
	}

	void listen(InetAddress host, int port) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, host);
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					Thread session = new Thread(() -> serve(socket), "session " + socket.getRemoteSocketAddress());
					session.setDaemon(true);
					session.start();
				} catch (IOException e) {
					System.err.println("accept on " + port + ": " + e);
				}
			}
		}, "listener " + port);
		acceptor.start();
	}

	/** Reads the first byte and hands the connection to the session that speaks that protocol. */
	void serve(Socket socket) {
		try (Socket s = socket) {
			s.setTcpNoDelay(true);
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			int opcode = in.read();
			if (opcode == UPDATE_HANDSHAKE) {
				new UpdateSession(this, in, out).run();
			} else if (opcode >= FIRST_LOGIN_OPCODE && opcode <= LAST_LOGIN_OPCODE) {
				new LoginSession(this, in, out).run(opcode);
			} else if (opcode >= 0) {
				System.out.println("unknown opcode " + opcode + " from " + s.getRemoteSocketAddress());
			}
		} catch (IOException e) {
			System.out.println("connection " + socket.getRemoteSocketAddress() + " ended: " + e);
		}
	}

	File file(String name) {
		return new File(setting(name));
	}

	/**
	 * The accounts seen since start: each name gets the next id at its first login. A login by name
	 * and password is remembered for the client's uid, and the session tokens handed out name the
	 * account they were given to.
	 */
	static final class Users {

		final Map<String, Integer> ids = new LinkedHashMap<>();

		final Map<Long, String> signedIn = new LinkedHashMap<>();

		final Map<Long, String> tokens = new LinkedHashMap<>();

		final Map<Long, Long> secrets = new LinkedHashMap<>();

		final java.util.Random random = new java.security.SecureRandom();

		synchronized int idOf(String name) {
			return this.ids.computeIfAbsent(name.toLowerCase(), key -> this.ids.size() + 1);
		}

		synchronized int count() {
			return this.ids.size();
		}

		synchronized void signIn(long uid, String name) {
			this.signedIn.put(uid, name);
		}

		/** The account last signed in by name from the client with this uid; null when none was. */
		synchronized String signedInFrom(long uid) {
			return this.signedIn.get(uid);
		}

		/**
		 * A new token for name with its secret, both 62-bit numbers (the client takes a saved
		 * session's negative token for none).
		 */
		synchronized long issueToken(String name, long secret) {
			long token;
			do {
				token = 1 + (this.random.nextLong() >>> 2);
			} while (this.tokens.containsKey(token));
			this.tokens.put(token, name);
			this.secrets.put(token, secret);
			return token;
		}

		/** The account a token was given to with this secret; null for any other token or secret. */
		synchronized String nameOfToken(long token, long secret) {
			Long given = this.secrets.get(token);
			return given != null && given == secret ? this.tokens.get(token) : null;
		}
	}
}
