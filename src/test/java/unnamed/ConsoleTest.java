package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The console: ErrorReport.processCommand sends a command it does not know to the server in game. */
class ConsoleTest {

	@Test
	void aCommandTheClientDoesNotKnowGoesToTheServerInGame() throws Exception {
		FriendListTest.Bytes out = new FriendListTest.Bytes(new byte[0]);
		PacketSender game = new PacketSender();
		game.cipher = new SeededRandom(new int[4]);
		game.attach(out, "localhost");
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
}
