// Stand-in: the login server's side of one connection (handshake, login block, replies, first packets, pings).
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * The login as LoginManager and ClientLogic write it. INIT_HANDSHAKE (15, one byte) is answered
 * with status 0, after which the client sends its login: GAME_LOGIN (16), LOBBY_LOGIN (19) or
 * RECONNECT_LOGIN (20), a ushort size and the body: int build, int sub-build, a byte in game mode,
 * then the RSA block (ushort length, the encrypted bytes), then the rest enciphered with XTEA under
 * the four seeds the RSA block carries. SESSION_HANDSHAKE (17) carries a ushort size, int build, int
 * sub-build, (a byte in game mode,) and an RSA block of its own. The RSA block is decrypted with the
 * private half of the client's key. The uid, secret and token the client writes are 8 bytes; strings
 * are windows-1252 bytes ending with 0. A lobby or game login by name is answered (see answerLobby
 * and answerGame), or refused with INVALID_CREDENTIALS when its password is not the one the
 * settings name; so is one by a session token this server gave, with its secret; a session
 * handshake is answered by answerSession; a game login from the client's state 3 (a reconnect) by
 * answerResumed; the others are read and logged, and the connection ends.
 */
final class LoginSession {

	static final int INIT_HANDSHAKE = 15;

	static final int GAME_LOGIN = 16;

	static final int SESSION_HANDSHAKE = 17;

	static final int LOBBY_LOGIN = 19;

	static final int RECONNECT_LOGIN = 20;

	/** The client's acknowledgement of the login attributes (AreaType.ACKNOWLEDGE, as LoginManager sends it). */
	static final int CONFIRM = 22;

	/** Login response and the status after the attributes: go on. */
	static final int OK = 2;

	/**
	 * Login response for a name and password that do not match: the code the client itself records
	 * when it is given a name or password it cannot use (ScriptOpcodes.login, slot 3), so the login
	 * screen shows the same message for both.
	 */
	static final int INVALID_CREDENTIALS = 3;

	/** The first packet after a game login (ServerPacket.REBUILD_NORMAL): the local player, then the region. */
	static final int REBUILD_NORMAL = 68;

	/**
	 * Response to a game login the client makes from its state 3 (the state byte of the login or
	 * session handshake is 1: its game connection was lost): the session goes on (LoginManager
	 * state 204).
	 */
	static final int RESUMED = 15;

	/** How long the server stays silent while the client sends packets other than KEEPALIVE (ms). */
	static final long QUIET_LIMIT = 10000;

	/** The game's top-level view (ServerPacket.OPEN_ROOT_INTERFACE). */
	static final int OPEN_ROOT_INTERFACE = 67;

	/** Server packet PLAYER_INFO (ServerPacket, short size): the player update. */
	static final int PLAYER_INFO = 36;

	/** Server packet PING (ServerPacket, fixed 8 bytes: two ints the client echoes). */
	static final int PING = 159;

	/** Client packets: KEEPALIVE (no body) and PING_REPLY (counter byte, int, int with its 16-bit halves swapped: bytes 8-15, 0-7, 24-31, 16-23). */
	static final int KEEPALIVE = 16;

	static final int PING_REPLY = 38;

	/** Client packet CLIENT_EVENT (PacketType, 4 bytes): the lobby asks for the world list, with the int its last list ended with. */
	static final int CLIENT_EVENT = 3;

	/** Server packet RAW_DATA (ServerPacket, short size): the world list, as EntryTable2 loads it. */
	static final int RAW_DATA = 74;

	/** Player slots; slot 0 is never used. */
	static final int PLAYER_SLOTS = 2048;

	/** Client packet sizes by opcode (PacketType): -1 a byte length follows, -2 a short length. */
	static final int[] CLIENT_PACKET_SIZES = {-1, 4, -2, 4, -1, 0, -2, -1, 7, 7, 7, 7, 7, 7, 15, -1, 0, 1, 9, 9, 9, 9, 9, 9, 17, -1, -2, 3, 3, 3, 3, 3, 3, 11, 4, -1, -1, 4, 9, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 11, 6, -2, -1, -2, -1, -1, 2, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 19, 2, -1, -1, -2, -2, -2, 4, 4, 12, -1, 1, 1, 4, -1, -1, -1, -1, 0, -1, -1, 13, -1, 1, -2, 0, -1, 5, 18, 6, -2};

	/** First byte of every RSA block the client makes (GameTimer.newLoginBuffer). */
	static final int RSA_BLOCK_MARKER = 10;

	static final Charset TEXT = Charset.forName("windows-1252");

	final StandInServer server;

	final DataInputStream in;

	final OutputStream out;

	LoginSession(StandInServer server, InputStream in, OutputStream out) {
		this.server = server;
		this.in = new DataInputStream(in);
		this.out = out;
	}

	/** Serves the connection whose first byte was opcode; returns when the client is done or refused. */
	void run(int opcode) throws IOException {
		while (true) {
			if (opcode == INIT_HANDSHAKE) {
				this.out.write(0);
				this.out.flush();
			} else if (opcode == GAME_LOGIN || opcode == LOBBY_LOGIN || opcode == RECONNECT_LOGIN || opcode == SESSION_HANDSHAKE) {
				byte[] body = new byte[this.in.readUnsignedShort()];
				this.in.readFully(body);
				LoginBlock block = decode(opcode, body);
				System.out.println("login: " + block);
				if (opcode == SESSION_HANDSHAKE) {
					answerSession(block);
					return;
				}
				if (block.username == null && block.token != -1) {
					block.username = this.server.users.nameOfToken(block.token, block.secret);
				} else if (block.username != null && passwordMatches(block)) {
					this.server.users.signIn(block.uid, block.username);
				} else if ((opcode == LOBBY_LOGIN || opcode == GAME_LOGIN) && block.username != null) {
					this.out.write(INVALID_CREDENTIALS);
					this.out.flush();
					System.out.println("login: wrong password for " + block.username);
					return;
				}
				if (opcode == LOBBY_LOGIN && block.username != null) {
					answerLobby(block);
					sendWorldList(block, null);
					servePackets(block);
				} else if (opcode == GAME_LOGIN && block.username != null) {
					answerGame(block);
				}
				return;
			} else {
				System.out.println("login: unknown opcode " + opcode);
				return;
			}
			opcode = this.in.read();
			if (opcode < 0) {
				return;
			}
		}
	}

	/** Whether the login's password is the one the settings name (password=...); any is taken when none is named. */
	boolean passwordMatches(LoginBlock block) {
		String password = this.server.setting("password");
		return password == null || password.equals(block.password);
	}

	/** What the stand-in reads from a login body. */
	static final class LoginBlock {
		int opcode;
		int build;
		int subBuild;
		int gameFlag = -1;
		int[] seeds = new int[4];
		int authMode;
		String password;
		long uid;
		String username;
		long token = -1;
		long secret;
		/** The opcode ciphers: to the client under the seeds + 50, from it under the seeds. */
		StreamCipher toClient;
		StreamCipher fromClient;

		@Override
		public String toString() {
			return "opcode " + this.opcode + ", build " + this.build + "." + this.subBuild + ", auth mode " + this.authMode + ", uid " + this.uid
					+ (this.username != null ? ", user " + this.username : this.token != -1 ? ", token " + this.token : "");
		}
	}

	/**
	 * SESSION_HANDSHAKE, which the client sends for a login that holds no session token (a world
	 * chosen in the lobby: SteeringVector.checkLoginReady; LoginManager states 13 to 71): status 0;
	 * the page the client opens (a ushort length, then the address of this server's blank.ws,
	 * 0-ended and zero-padded to whole 8-byte blocks, enciphered with XTEA under the seeds); a byte
	 * 1; a new session token and secret (two 8-byte numbers, enciphered the same way). The session
	 * is the account last signed in by name and password from the client's uid; with none the
	 * handshake is refused with INVALID_CREDENTIALS. The client then logs in with RECONNECT_LOGIN
	 * (its body enciphered whole, nothing in it naming the account), answered as a game login when
	 * the handshake carried the game flag, else as a lobby login. Later logins by that token and
	 * secret (GAME_LOGIN or LOBBY_LOGIN with no name) are taken for the same account.
	 */
	void answerSession(LoginBlock block) throws IOException {
		String name = this.server.users.signedInFrom(block.uid);
		if (name == null) {
			this.out.write(INVALID_CREDENTIALS);
			this.out.flush();
			System.out.println("login: no account signed in from uid " + block.uid);
			return;
		}
		this.out.write(0);
		byte[] address = ("http://" + this.server.setting("host") + ":" + this.server.setting("web") + "/blank.ws").getBytes(TEXT);
		byte[] page = new byte[(address.length + 1 + 7) / 8 * 8];
		System.arraycopy(address, 0, page, 0, address.length);
		xteaEncrypt(page, 0, page.length, block.seeds);
		this.out.write(page.length >>> 8);
		this.out.write(page.length);
		this.out.write(page);
		this.out.write(1);
		long secret = this.server.users.random.nextLong() >>> 2;
		long token = this.server.users.issueToken(name, secret);
		byte[] keys = new byte[16];
		putInt(keys, 0, (int) (token >>> 32));
		putInt(keys, 4, (int) token);
		putInt(keys, 8, (int) (secret >>> 32));
		putInt(keys, 12, (int) secret);
		xteaEncrypt(keys, 0, keys.length, block.seeds);
		this.out.write(keys);
		this.out.flush();
		int opcode = this.in.read();
		if (opcode != RECONNECT_LOGIN) {
			System.out.println("login: expected RECONNECT_LOGIN after the session, got " + opcode);
			return;
		}
		this.in.readFully(new byte[this.in.readUnsignedShort()]);
		block.username = name;
		System.out.println("login: session " + token + " for " + name);
		if (block.gameFlag >= 0) {
			answerGame(block);
		} else {
			answerLobby(block);
			sendWorldList(block, null);
			servePackets(block);
		}
	}

	/**
	 * Response 2, then the lobby account reply as LoginManager reads it (a length byte, then: flag
	 * byte 0; rights, blackmarks, restricted; 3-byte member days; player type, quick chat,
	 * verified; long server time; 5-byte time offset (readLongHigh); flags byte; int user id; int session flags;
	 * ushort friend, ignore and quota limits; int ping interval (ms); sequence byte; ushort chat
	 * mode; ushort last index; tutorial byte; display name; account type byte; int active count;
	 * ushort world; world host). The account is a plain one named as the login names it; the
	 * world is this server's.
	 */
	void answerLobby(LoginBlock block) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream reply = new DataOutputStream(bytes);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.write(new byte[3]);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(1);
		reply.writeLong(System.currentTimeMillis());
		reply.writeByte(0);
		reply.writeInt(0);
		reply.writeByte(0);
		reply.writeInt(this.server.users.idOf(block.username));
		reply.writeInt(0);
		reply.writeShort(this.server.intSetting("friends"));
		reply.writeShort(this.server.intSetting("ignores"));
		reply.writeShort(0);
		reply.writeInt(this.server.intSetting("ping"));
		reply.writeByte(0);
		reply.writeShort(0);
		reply.writeShort(0);
		reply.writeByte(0);
		writeString(reply, block.username);
		reply.writeByte(0);
		reply.writeInt(this.server.users.count());
		reply.writeShort(this.server.intSetting("world"));
		writeString(reply, this.server.setting("host"));
		byte[] account = bytes.toByteArray();
		this.out.write(OK);
		this.out.write(account.length);
		this.out.write(account);
		this.out.flush();
	}

	/**
	 * Response 2, then what ClientLogic reads after it in game mode: one chunk of login attributes
	 * (ushort size, flag 1 = send CONFIRM, no entries); after the client's CONFIRM, status 2; a length
	 * byte and the game account reply (flag byte 0; rights, blackmarks, restricted, quick chat,
	 * verified, lobby flag; ushort local player index; force-zap byte; 3-byte member days; members
	 * world byte; server message, an empty one (0 marker, 0 end); 6-byte server time (readLongLow)); then
	 * REBUILD_NORMAL (opcode enciphered with the seeds + 50, ushort size): PlayerSync.initLocalPlayer's bits (30
	 * for the local player: plane << 28 | x << 14 | y; 18 for every other slot) and the region
	 * payload (withRegion); then the first player update (playerInfo). Then the client's packets
	 * are served.
	 */
	void answerGame(LoginBlock block) throws IOException {
		if (block.gameFlag == 1) {
			answerResumed(block);
			return;
		}
		this.out.write(OK);
		this.out.write(new byte[] {0, 1, 1});
		this.out.flush();
		int confirm = this.in.read();
		if (confirm != CONFIRM) {
			System.out.println("login: expected CONFIRM, got " + confirm);
			return;
		}
		int local = localIndex(block.username);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream reply = new DataOutputStream(bytes);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeByte(1);
		reply.writeByte(0);
		reply.writeShort(local);
		reply.writeByte(0);
		reply.writeShort(0);
		reply.writeByte(0);
		reply.writeByte(0);
		reply.writeShort(0);
		long now = System.currentTimeMillis();
		reply.writeShort((int) (now >>> 32));
		reply.writeInt((int) now);
		byte[] account = bytes.toByteArray();
		this.out.write(OK);
		this.out.write(account.length);
		this.out.write(account);
		byte[] body = withRegion(playerBits(local), this.server.intSetting("x"), this.server.intSetting("y"));
		this.out.write(REBUILD_NORMAL + block.toClient.nextInt() & 0xff);
		this.out.write(body.length >>> 8);
		this.out.write(body.length);
		this.out.write(body);
		sendPlayerInfo(block);
		openRootInterface(block, UpdateCache.GAME_INTERFACE);
		this.out.flush();
		System.out.println("login: " + block.username + " is player " + local);
		dropLater();
		servePackets(block);
	}

	/** The local player's index: the account's id, within the slots 1..2047. */
	int localIndex(String username) {
		return (this.server.users.idOf(username) - 1) % (PLAYER_SLOTS - 1) + 1;
	}

	/**
	 * PlayerSync.initLocalPlayer's bits: 30 for the local player (plane << 28 | x << 14 | y), 18
	 * for every other slot.
	 */
	byte[] playerBits(int local) {
		BitWriter bits = new BitWriter();
		bits.write(30, this.server.intSetting("plane") << 28 | this.server.intSetting("x") << 14 | this.server.intSetting("y"));
		for (int slot = 1; slot < PLAYER_SLOTS; ++slot) {
			if (slot != local) {
				bits.write(18, 0);
			}
		}
		return bits.toByteArray();
	}

	/** PLAYER_INFO (opcode enciphered, ushort size) with the first player update (playerInfo). */
	void sendPlayerInfo(LoginBlock block) throws IOException {
		byte[] update = playerInfo(block.username);
		this.out.write(PLAYER_INFO + block.toClient.nextInt() & 0xff);
		this.out.write(update.length >>> 8);
		this.out.write(update.length);
		this.out.write(update);
	}

	/**
	 * The first player update after a game login, as PriorityLevel.rebuildPlayerLists and
	 * CollisionSweep.readEntityUpdates read it: four bit passes over the lists initLocalPlayer left
	 * (each ends on a whole byte). The first, the active players without flag 1, holds the local
	 * player: 1 (not skipped), 1 (a flag block follows), type 0 (it stays). The second and third
	 * pass hold no one. The fourth, the other 2046 slots: 0 (skipped) and a run of 11 bits (2-bit
	 * size 3) covering the 2045 after it. Then the local player's flag block: a short the client
	 * reads and does not use (0), mask 0x01 (the appearance) and the block's length + 128
	 * (readUnsignedByteOffset), then the block (appearance).
	 */
	static byte[] playerInfo(String name) throws IOException {
		BitWriter local = new BitWriter();
		local.write(1, 1);
		local.write(1, 1);
		local.write(2, 0);
		BitWriter others = new BitWriter();
		others.write(1, 0);
		others.write(2, 3);
		others.write(11, PLAYER_SLOTS - 3);
		byte[] appearance = appearance(name);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(local.toByteArray());
		bytes.write(others.toByteArray());
		bytes.write(0);
		bytes.write(0);
		bytes.write(1);
		bytes.write(appearance.length + 128);
		bytes.write(appearance);
		return bytes.toByteArray();
	}

	/**
	 * A player's appearance block as Player.readUpdate reads it: flags 0 (appearance type 0, size
	 * 1, no frame form, prefix or suffix); muted 0; the appearance (Player.readAppearance): no slot
	 * bytes (the stand-in's layout, UpdateCache's defaults group 6, has no slot kinds), the
	 * override mask ushort 0, ten colour indices 0 (the recolour tables hold no targets) and the
	 * render definition id ushort 0; the name (windows-1252, 0-ended); a byte 0; start frame 0 and
	 * face 255 (none); update flag 0 (no levels follow).
	 */
	static byte[] appearance(String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		out.write(new byte[UpdateCache.RECOLOUR_PARTS]);
		out.writeShort(0);
		writeString(out, name);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(255);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * A game login from the client's state 3 (its game connection lost) resumes the session:
	 * RESUMED, then a ushort size and the local player's bits (playerBits), which is all the client
	 * reads then (no account reply: the local index and the area stay as they were). The client
	 * empties its player slots (LoginManager.resetSessionState) and makes a new local player, so the
	 * first player update (playerInfo) follows again. Then the client's packets are served.
	 */
	void answerResumed(LoginBlock block) throws IOException {
		byte[] body = playerBits(localIndex(block.username));
		this.out.write(RESUMED);
		this.out.write(body.length >>> 8);
		this.out.write(body.length);
		this.out.write(body);
		sendPlayerInfo(block);
		this.out.flush();
		System.out.println("login: " + block.username + " resumed");
		servePackets(block);
	}

	/**
	 * With the setting drop=N the server closes a game connection N ms after its login was answered
	 * (a lost connection, for a test of the client's reconnect); a resumed one is kept.
	 */
	void dropLater() {
		String drop = this.server.setting("drop");
		if (drop == null) {
			return;
		}
		Thread closer = new Thread(() -> {
			try {
				Thread.sleep(Long.parseLong(drop));
				this.out.close();
				System.out.println("game: connection dropped");
			} catch (InterruptedException | IOException e) {
				System.out.println("game: drop: " + e);
			}
		}, "drop");
		closer.setDaemon(true);
		closer.start();
	}

	/**
	 * The region part of a rebuild after the player bits, as the client's RegionRebuild reads it:
	 * the area's base tile (the 104-tile area around the player's tile x, y, on 8-tile bounds), a
	 * region count, and per 64-tile region the area covers its id (x << 8 | y), its map and loc
	 * groups in the map archive (the stand-in's blank ones, UpdateCache.putMaps: 2i and 2i + 1 for
	 * the i-th region) and four key ints, all 0 (not enciphered).
	 */
	static byte[] withRegion(byte[] playerBits, int x, int y) throws IOException {
		int baseX = Math.max(0, (x >> 3) - 6 << 3);
		int baseY = Math.max(0, (y >> 3) - 6 << 3);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(playerBits);
		out.writeShort(baseX);
		out.writeShort(baseY);
		int regionsX = (baseX + 103 >> 6) - (baseX >> 6) + 1;
		int regionsY = (baseY + 103 >> 6) - (baseY >> 6) + 1;
		out.writeByte(regionsX * regionsY);
		int region = 0;
		for (int regionX = baseX >> 6; regionX <= baseX + 103 >> 6; ++regionX) {
			for (int regionY = baseY >> 6; regionY <= baseY + 103 >> 6; ++regionY) {
				out.writeShort(regionX << 8 | regionY);
				out.writeShort(2 * region);
				out.writeShort(2 * region + 1);
				out.write(new byte[16]);
				++region;
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * OPEN_ROOT_INTERFACE (opcode enciphered, fixed 19 bytes, as the client's game frame reads it):
	 * four XTEA key ints and a byte between them, all 0 here (the group is not enciphered), then
	 * the interface id as a ushort. The client makes it the game's top-level view.
	 */
	void openRootInterface(LoginBlock block, int interfaceId) throws IOException {
		this.out.write(OPEN_ROOT_INTERFACE + block.toClient.nextInt() & 0xff);
		this.out.write(new byte[17]);
		this.out.write(interfaceId >>> 8);
		this.out.write(interfaceId);
	}

	/**
	 * Reads the client's packets after the login (lobby or game; opcodes enciphered with the seeds)
	 * and logs them; each KEEPALIVE is answered with a PING (a count and the time in ms), whose
	 * PING_REPLY gives the round trip. The client sends KEEPALIVE only in the game and only when
	 * it has sent nothing else for a while, and its game frame drops a connection that stays silent
	 * past its own idle count (ClientState2.processFrame), so the server also sends a PING whenever
	 * it has sent nothing for QUIET_LIMIT ms (the lobby sends no keepalive). A CLIENT_EVENT (the lobby asking for the world
	 * list) is answered with the list (sendWorldList).
	 */
	void servePackets(LoginBlock block) throws IOException {
		StreamCipher fromClient = block.fromClient;
		this.lastSent = System.currentTimeMillis();
		Thread quiet = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(QUIET_LIMIT / 10);
					if (System.currentTimeMillis() - this.lastSent >= QUIET_LIMIT) {
						sendPing(block.toClient);
					}
				}
			} catch (InterruptedException | IOException e) {
				// The connection ended.
			}
		}, "quiet");
		quiet.setDaemon(true);
		quiet.start();
		try {
			while (true) {
				int first = this.in.read();
				if (first < 0) {
					return;
				}
				int opcode = first - fromClient.nextInt() & 0xff;
				if (opcode >= 128) {
					opcode = (opcode - 128 << 8) + (this.in.read() - fromClient.nextInt() & 0xff);
				}
				if (opcode >= CLIENT_PACKET_SIZES.length) {
					System.out.println("game: unknown packet " + opcode + ", closing");
					return;
				}
				int size = CLIENT_PACKET_SIZES[opcode];
				if (size == -1) {
					size = this.in.readUnsignedByte();
				} else if (size == -2) {
					size = this.in.readUnsignedShort();
				}
				if (opcode == PING_REPLY && size == 9) {
					int counter = this.in.readUnsignedByte();
					int count = this.in.readInt();
					int sent = Integer.rotateLeft(this.in.readInt(), 16);
					System.out.println("game: ping " + count + " (client counter " + counter + "): " + ((int) System.currentTimeMillis() - sent) + " ms");
					continue;
				}
				if (opcode == CLIENT_EVENT && size == 4) {
					int known = this.in.readInt();
					System.out.println("game: world list asked for, the client's ends with " + known);
					sendWorldList(block, known);
					continue;
				}
				this.in.skipBytes(size);
				System.out.println("game: packet " + opcode + ", " + size + " bytes");
				if (opcode == KEEPALIVE) {
					sendPing(block.toClient);
				}
			}
		} finally {
			quiet.interrupt();
		}
	}

	/** When the server last sent to the client (ms). */
	volatile long lastSent;

	int pings;

	/** A PING: the opcode enciphered, a count and the time in ms. */
	void sendPing(StreamCipher toClient) throws IOException {
		synchronized (this.out) {
			this.lastSent = System.currentTimeMillis();
			byte[] ping = new byte[10];
			ping[0] = (byte) ((PING >> 8) + 128 + toClient.nextInt());
			ping[1] = (byte) (PING + toClient.nextInt());
			putInt(ping, 2, ++this.pings);
			putInt(ping, 6, (int) System.currentTimeMillis());
			this.out.write(ping);
			this.out.flush();
		}
	}

	/** Bits written most significant first, as PacketBuffer.readBits reads them. */
	static final class BitWriter {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int current;
		int used;

		void write(int count, int value) {
			for (int bit = count - 1; bit >= 0; --bit) {
				this.current = this.current << 1 | value >>> bit & 1;
				if (++this.used == 8) {
					this.bytes.write(this.current);
					this.current = 0;
					this.used = 0;
				}
			}
		}

		byte[] toByteArray() {
			if (this.used > 0) {
				this.bytes.write(this.current << 8 - this.used);
				this.current = 0;
				this.used = 0;
			}
			return this.bytes.toByteArray();
		}
	}

	/**
	 * The world list with this machine as its only world, as EntryTable2.loadEntries reads it
	 * (Range.loadRegionFile): a byte 2; a byte 1 when the list itself follows, else 0 (the client
	 * keeps the list it has); the list, as Range.loadRegions reads it: smart location count, per
	 * location a smart value and a text (0, text, 0); smart lowest and highest world id and smart
	 * world count; per world a smart index from the lowest id, a location byte, an int of flags, a
	 * smart colour (0: no label), the world's name and a second text (here the host and an empty
	 * text); an int the client keeps (CacheManager.count) and sends back when it asks for the list
	 * again, here a CRC-32 of the list before it; then per world its smart index and a ushort player
	 * count (LoadingTask.readTileOverrides; here the accounts seen since start). RAW_DATA carries a flag
	 * byte (1: the list is complete) and those bytes in reverse order, each + 128 (readBytesReverse).
	 * The list is sent whole with the lobby reply (known null) and to a CLIENT_EVENT whose int
	 * (known) is not this list's; to one that names this list, the counts alone.
	 */
	void sendWorldList(LoginBlock block, Integer known) throws IOException {
		int world = this.server.intSetting("world");
		String host = this.server.setting("host");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream list = new DataOutputStream(bytes);
		writeSmart(list, 1);
		writeSmart(list, 0);
		writeMarkedString(list, host);
		writeSmart(list, world);
		writeSmart(list, world);
		writeSmart(list, 1);
		writeSmart(list, 0);
		list.writeByte(0);
		list.writeInt(0);
		writeSmart(list, 0);
		writeMarkedString(list, host);
		writeMarkedString(list, "");
		CRC32 crc = new CRC32();
		crc.update(bytes.toByteArray());
		int stamp = (int) crc.getValue();
		list.writeInt(stamp);
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		DataOutputStream file = new DataOutputStream(all);
		file.writeByte(2);
		boolean whole = known == null || known != stamp;
		file.writeByte(whole ? 1 : 0);
		if (whole) {
			file.write(bytes.toByteArray());
		}
		writeSmart(file, 0);
		file.writeShort(this.server.users.count());
		byte[] data = all.toByteArray();
		synchronized (this.out) {
			this.lastSent = System.currentTimeMillis();
			byte[] packet = new byte[4 + data.length];
			packet[0] = (byte) (RAW_DATA + block.toClient.nextInt());
			packet[1] = (byte) (data.length + 1 >>> 8);
			packet[2] = (byte) (data.length + 1);
			packet[3] = 1;
			for (int i = 0; i < data.length; ++i) {
				packet[4 + i] = (byte) (data[data.length - 1 - i] + 128);
			}
			this.out.write(packet);
			this.out.flush();
		}
	}

	/** One byte below 128, else a short with the top bit set (readSmartOffset2). */
	static void writeSmart(DataOutputStream out, int value) throws IOException {
		if (value < 128) {
			out.writeByte(value);
		} else {
			out.writeShort(value + 32768);
		}
	}

	/** 0, the windows-1252 bytes, 0 (readCString6). */
	static void writeMarkedString(DataOutputStream out, String text) throws IOException {
		out.writeByte(0);
		writeString(out, text);
	}

	static void writeString(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(TEXT));
		out.writeByte(0);
	}

	LoginBlock decode(int opcode, byte[] body) throws IOException {
		LoginBlock block = new LoginBlock();
		block.opcode = opcode;
		if (opcode == RECONNECT_LOGIN) {
			// A reconnect enciphers the whole body under the seeds of the login it resumes.
			return block;
		}
		DataInputStream data = new DataInputStream(new ByteArrayInputStream(body));
		block.build = data.readInt();
		block.subBuild = data.readInt();
		// The game login always adds the flag byte; a session handshake adds it in game mode only, so
		// there the RSA length that follows tells whether it was sent.
		if (opcode == GAME_LOGIN || opcode == SESSION_HANDSHAKE && rsaLengthAt(body, 8) != body.length - 10) {
			block.gameFlag = data.readUnsignedByte();
		}
		int rsaLength = data.readUnsignedShort();
		byte[] encrypted = new byte[rsaLength];
		data.readFully(encrypted);
		byte[] plain = new BigInteger(encrypted).modPow(UpdateCache.PRIVATE_EXPONENT, UpdateCache.MODULUS).toByteArray();
		DataInputStream rsa = new DataInputStream(new ByteArrayInputStream(plain));
		if (rsa.readUnsignedByte() != RSA_BLOCK_MARKER) {
			throw new IOException("RSA block does not start with " + RSA_BLOCK_MARKER);
		}
		for (int i = 0; i < 4; ++i) {
			block.seeds[i] = rsa.readInt();
		}
		int[] incoming = block.seeds.clone();
		for (int i = 0; i < incoming.length; ++i) {
			incoming[i] += 50;
		}
		block.toClient = new StreamCipher(incoming);
		block.fromClient = new StreamCipher(block.seeds);
		block.authMode = rsa.readUnsignedByte();
		rsa.skipBytes(4);
		if (opcode == SESSION_HANDSHAKE) {
			// World and language bytes, the sub-build and five random ints come before the uid.
			rsa.skipBytes(1 + 1 + 4 + 5 * 4);
			block.uid = rsa.readLong();
			return block;
		}
		block.password = readString(rsa);
		block.secret = rsa.readLong();
		block.uid = rsa.readLong();
		int start = body.length - data.available();
		xteaDecrypt(body, start, body.length, block.seeds);
		DataInputStream rest = new DataInputStream(new ByteArrayInputStream(body, start, body.length - start));
		if (rest.readUnsignedByte() == 1) {
			block.username = readString(rest);
		} else {
			block.token = rest.readLong();
		}
		return block;
	}

	static int rsaLengthAt(byte[] body, int offset) {
		return offset + 1 < body.length ? (body[offset] & 0xff) << 8 | body[offset + 1] & 0xff : -1;
	}

	static String readString(DataInputStream in) throws IOException {
		StringBuilder text = new StringBuilder();
		byte[] one = new byte[1];
		for (int b = in.readUnsignedByte(); b != 0; b = in.readUnsignedByte()) {
			one[0] = (byte) b;
			text.append(new String(one, TEXT));
		}
		return text.toString();
	}

	/** XTEA, 32 rounds, over the whole 8-byte blocks of [start, end), as the client enciphers. */
	static void xteaDecrypt(byte[] data, int start, int end, int[] key) {
		int delta = 0x9E3779B9;
		for (int at = start; at + 8 <= end; at += 8) {
			int v0 = getInt(data, at);
			int v1 = getInt(data, at + 4);
			int sum = delta * 32;
			for (int round = 0; round < 32; ++round) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
			}
			putInt(data, at, v0);
			putInt(data, at + 4, v1);
		}
	}

	/** XTEA, 32 rounds, over the whole 8-byte blocks of [start, end), as the client deciphers. */
	static void xteaEncrypt(byte[] data, int start, int end, int[] key) {
		int delta = 0x9E3779B9;
		for (int at = start; at + 8 <= end; at += 8) {
			int v0 = getInt(data, at);
			int v1 = getInt(data, at + 4);
			int sum = 0;
			for (int round = 0; round < 32; ++round) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
			}
			putInt(data, at, v0);
			putInt(data, at + 4, v1);
		}
	}

	static int getInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
	}

	static void putInt(byte[] data, int at, int value) {
		data[at] = (byte) (value >>> 24);
		data[at + 1] = (byte) (value >>> 16);
		data[at + 2] = (byte) (value >>> 8);
		data[at + 3] = (byte) value;
	}
}
