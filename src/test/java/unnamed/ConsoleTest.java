package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The console: ErrorReport.processCommand sends a command it does not know to the server in game. */
class ConsoleTest {

	@Test
	void aCommandTheClientDoesNotKnowGoesToTheServerInGame() throws Exception {
		FriendListTest.Bytes out = new FriendListTest.Bytes(new byte[0]);
		PacketSender game = new PacketSender();
		game.cipher = new SeededRandom(new int[4]);
		game.bindStream(out, "localhost", 0);
		PacketSender kept = client.connection;
		int state = client.gameState;
		client.connection = game;
		// Game state 6, kept multiplied (read as gameState * 2088456883).
		client.gameState = 6 * -2120897413;
		try {
			ErrorReport.processCommand("hello", true, false, 0);
			game.flush((short) 0);
		} finally {
			client.connection = kept;
			client.gameState = state;
		}
		byte[] bytes = out.written.toByteArray();
		// After the opcode: the length byte, scripted, silent, then the text and its 0.
		assertArrayEquals(new byte[] {8, 1, 0, 'h', 'e', 'l', 'l', 'o', 0}, Arrays.copyOfRange(bytes, 1, bytes.length));
	}

	@Test
	void breakconCutsTheStreamsOfTheGameAndUpdateConnectionsOff() throws Exception {
		List<String> calls = new ArrayList<>();
		class Recorded extends Connection {
			final String name;
			Recorded(String name) { this.name = name; }
			public void close(int unused) { calls.add(name + " close"); }
			public void flush(int unused) { calls.add(name + " flush"); }
			public void write(byte[] data, int offset, int length, int unused) {}
			public int available(int unused) { return 0; }
			public boolean available(int count, int unused) { return false; }
			public int read(byte[] dest, int offset, int length, int unused) { return 0; }
		}
		PacketSender game = new PacketSender();
		game.stream = new Recorded("game");
		ResourceLoader update = new ResourceLoader();
		update.connection = new Recorded("update");
		PacketSender[] io = client.io;
		SceneBase cache = CacheHolder.cache;
		client.io = new PacketSender[] {game};
		CacheHolder.cache = update;
		try {
			ErrorReport.processCommand("breakcon", false, false, 0);
		} finally {
			client.io = io;
			CacheHolder.cache = cache;
		}
		assertEquals(List.of("game flush", "update flush"), calls);
	}
}
