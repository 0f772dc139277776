// Stand-in: one client's update stream (handshake, then 6-byte messages answered from the stand-in's cache).
package server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The update stream as ResourceLoader writes and reads it. After the handshake opcode the client
 * sends int build, int sub-build and the two session ints (SceneBase.sessionKeyA/B); the answer is
 * one status byte: 0 goes on, 6 the build is not the server's. Then every message is 6 bytes, an
 * opcode and 5 bytes: 0 (normal) or 1 (urgent) + archive byte + int group asks for a group; 4 + key
 * byte + int 0 sets the XOR key for every byte sent after it; 2/3 (logged in or not), 6 and 7 carry
 * nothing to answer. A group is answered as 512-byte blocks: each starts with the 5-byte header
 * (archive byte, int group, bit 31 set for a normal request) and the first block goes on with the
 * container (compression byte, int length, data).
 */
final class UpdateSession {

	static final int BLOCK_SIZE = 512;

	static final int HEADER_SIZE = 5;

	static final int MESSAGE_SIZE = 6;

	static final int STATUS_OK = 0;

	static final int STATUS_OUT_OF_DATE = 6;

	final StandInServer server;

	final DataInputStream in;

	final OutputStream out;

	byte xorKey;

	UpdateSession(StandInServer server, InputStream in, OutputStream out) {
		this.server = server;
		this.in = new DataInputStream(in);
		this.out = out;
	}

	void run() throws IOException {
		int build = this.in.readInt();
		int subBuild = this.in.readInt();
		int keyA = this.in.readInt();
		int keyB = this.in.readInt();
		boolean current = build == this.server.intSetting("build") && subBuild == this.server.intSetting("subbuild");
		this.out.write(current ? STATUS_OK : STATUS_OUT_OF_DATE);
		this.out.flush();
		System.out.println("update stream: build " + build + "." + subBuild + ", session " + keyA + "/" + keyB + (current ? "" : ": out of date"));
		if (!current) {
			return;
		}
		byte[] message = new byte[MESSAGE_SIZE];
		while (true) {
			try {
				this.in.readFully(message);
			} catch (EOFException e) {
				return;
			}
			int opcode = message[0] & 0xff;
			int archive = message[1] & 0xff;
			int group = (message[2] & 0xff) << 24 | (message[3] & 0xff) << 16 | (message[4] & 0xff) << 8 | message[5] & 0xff;
			switch (opcode) {
			case 0:
			case 1:
				send(archive, group, opcode == 0);
				break;
			case 4:
				this.xorKey = message[1];
				break;
			case 2:
			case 3:
			case 6:
			case 7:
				break;
			default:
				System.out.println("update stream: unknown message " + opcode + ", closing");
				return;
			}
		}
	}

	void send(int archive, int group, boolean normal) throws IOException {
		byte[] container = this.server.cache.get(archive, group);
		int groupField = normal ? group | 0x80000000 : group;
		byte[] header = {(byte) archive, (byte) (groupField >>> 24), (byte) (groupField >>> 16), (byte) (groupField >>> 8), (byte) groupField};
		int perBlock = BLOCK_SIZE - HEADER_SIZE;
		int blocks = (container.length + perBlock - 1) / perBlock;
		byte[] stream = new byte[container.length + blocks * HEADER_SIZE];
		int at = 0;
		for (int offset = 0; offset < container.length; offset += perBlock) {
			int length = Math.min(perBlock, container.length - offset);
			System.arraycopy(header, 0, stream, at, HEADER_SIZE);
			System.arraycopy(container, offset, stream, at + HEADER_SIZE, length);
			at += HEADER_SIZE + length;
		}
		if (this.xorKey != 0) {
			for (int i = 0; i < stream.length; ++i) {
				stream[i] ^= this.xorKey;
			}
		}
		this.out.write(stream);
		this.out.flush();
	}
}
