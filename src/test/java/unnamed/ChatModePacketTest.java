package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/** Packet 28's two bytes reach the fields the player's chat filter and the script op read; the packets before it each take their size. */
class ChatModePacketTest {

	@Test
	void packet28SetsTheFieldsItsReadersRead() throws Exception {
		// Packets ahead of it (opcode, then the bytes that follow it, a one-byte length first for 10, 47, 174 and 132, a
		// two-byte one for 148, 163, 93, 63, 166 and 114): each takes its table size from the stream, or 28 is read from
		// the wrong bytes. Opcodes from 128 on take two bytes.
		int[][] packets = { { 1, 0, 0, 0, 0 }, { 10, 4, 0, 0, 0, 0 }, { 12, 0, 0 }, { 16, 0 }, { 22, 0 }, { 26, 0 },
				{ 47, 1, 0 }, { 49, 0 }, { 52, 1, 0 }, { 59, 0 }, { 62, 0, 0, 0 }, { 71, 0, 0, 0, 0 }, { 89, 0 }, { 109, 0 },
				{ 118, 0 }, { 137 }, { 142, 0 }, { 144, 0, 0, 0, 0 }, { 145, 0 }, { 173 },
				{ 148, 0, 4, 'a', 0, 0, 1 }, { 37, 0, 0 }, { 38, 0, 0 }, { 91, 0, 0, 0, 0 }, { 103 }, { 153 }, { 147, 0, 0, 0, 0, 0, 0 },
				{ 85, 255, 255, 0, 0, 0, 0 }, { 170, 255, 255, 0, 0, 0, 0, 0, 0 },
				{ 163, 0, 0 }, { 93, 0, 1, 0 }, { 63, 0, 0 }, { 174, 2, 'a', 0 }, { 166, 0, 6, 0, 0, 0, 0, 0, 0 }, { 132, 4, 'a', 0, 0, 1 }, { 114, 0, 5, 0, 1, 0, 0, 0 }, { 28, -3, 128 - 2 } };
		int[] seeds = { 5, 6, 7, 8 };
		SeededRandom cipher = new SeededRandom(seeds);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		for (int[] packet : packets) {
			if (packet[0] >= 128) {
				stream.write((packet[0] >> 8) + 128 + cipher.nextInt());
			}
			stream.write(packet[0] + cipher.nextInt());
			for (int index = 1; index < packet.length; index++) {
				stream.write(packet[index]);
			}
		}
		TrackedUpdater.cache = new ProjectileManager(); // the audio packets (37, 38, 91, 103, 153, 147, 85, 170) act on it
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(stream.toByteArray()), "localhost", 0);
		for (int[] packet : packets) {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
		}
		assertEquals(3, client.overheadMode * -979200803);
		assertEquals(2, client.scriptValue * -1681379257);
	}
}
