package unnamed;

import java.io.IOException;

/**
 * Opens and keeps the update stream. While the stream loader (CacheHolder.cache) has requests and
 * no connection, it connects to the update server entry (EntryTable2.header) and sends the
 * handshake: opcode, build and sub-build as the login sends them, then the loader's two session
 * ints. A status byte of 0 hands the connection to the loader; any other status or a failure drops
 * it, and the next attempt goes to the entry's other port a second later.
 */
public class MediaServer {

	/** The first byte of the update stream, after the login opcodes (AreaType 15..22). */
	static final int HANDSHAKE = 24;

	/** The status that lets the stream go on; 6 means the build is not the server's. */
	static final int STATUS_OK = 0;

	/** A connection that has sent its handshake and waits for the status byte. */
	static Connection pending;

	/** When the pending handshake was sent. */
	static long sentTime;

	/** No attempt before this time after a failed one. */
	static long nextAttempt;

	/** Called once a tick: polls the loader, and connects it when it waits without a connection. */
	static void update() {
		SceneBase loader = CacheHolder.cache;
		if (null == pending) {
			// isConnected sends and reads; false means requests wait and there is no connection.
			if (loader.isConnected() || Clock.now(0) < nextAttempt) {
				return;
			}
			try {
				pending = ConfigCache.openConnection(ConnectionOpener.open(EntryTable2.header.getAddress(0), 15000, (byte) 0), PacketSender.BUFFER_CAPACITY, (byte) 0);
				ByteBuffer2 buffer = new ByteBuffer2(17);
				buffer.writeByte(HANDSHAKE, (byte) 0);
				buffer.writeInt(811, 0);
				buffer.writeInt(1, 0);
				buffer.writeInt(loader.sessionKeyA * -1306739457, 0);
				buffer.writeInt(loader.sessionKeyB * -683961893, 0);
				pending.write(buffer.data, 0, buffer.data.length, 0);
				sentTime = Clock.now(0);
			} catch (IOException e) {
				fail(loader);
			}
			return;
		}
		try {
			if (!pending.available(1, 0)) {
				if (Clock.now(0) - sentTime > 30000) {
					fail(loader);
				}
				return;
			}
			byte[] status = new byte[1];
			pending.read(status, 0, 1, 0);
			if (STATUS_OK != status[0]) {
				fail(loader);
				return;
			}
			loader.connect(pending, client.loggedIn, 0);
			pending = null;
		} catch (IOException e) {
			fail(loader);
		}
	}

	/** Drops the attempt, counts it as the loader counts its own drops and turns to the other port. */
	static void fail(SceneBase loader) {
		if (null != pending) {
			pending.close(0);
			pending = null;
		}
		loader.retryCount += 1873142129;
		EntryTable2.header.switchPort(0);
		nextAttempt = Clock.now(0) + 1000;
	}
}
