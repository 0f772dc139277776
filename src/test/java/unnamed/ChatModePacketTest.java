package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/** Packet 28's two bytes reach the fields the player's chat filter and the script op read; the packets before it each take their size. */
class ChatModePacketTest {

	@Test
	void packet28SetsTheFieldsItsReadersRead() throws Exception {
		// Packets ahead of it (opcode, then the bytes that follow it, a one-byte length first for 10, 47, 69, 174, 132 and 5, a
		// two-byte one for 148, 163, 93, 63, 135, 107, 157, 41, 166, 114 and 60): each takes its table size from the stream, or
		// 28 is read from the wrong bytes. Opcodes from 128 on take two bytes. The group chat (135, 107) comes with no group
		// held (63), the guest clan's (157) with no guest channel, the public chat (41) from an empty player slot, a clan member's
		// removal (69) from the list emptied (163);
		// SET_MAP_FLAG (45) clears the flag (-1); SET_COMPONENT_OP_MASK (6) sets no slot (from 65534 to below it); RUN_COMMAND
		// (5) is the console's "cls"; PLAYER_OVERLAY (60) gives slot 0 the default overlay; SHOW_PROMPT's (174) length byte is 128.
		int[][] packets = { { 1, 1, 2, 0, 0 }, { 6, 0, 0, 0, 0, 0, 0, 254, 255, 0, 0 }, { 10, 4, 0, 0, 0, 0 }, { 12, 0, 0 }, { 16, 0 }, { 22, 0 }, { 26, 0 },
				{ 47, 1, 0 }, { 49, 0 }, { 52, 1, 0 }, { 59, 0 }, { 62, 0, 0, 0 }, { 71, 0, 0, 0, 0 }, { 89, 0 }, { 109, 0 },
				{ 137 }, { 126 }, { 142, 0 }, { 144, 0, 0, 0, 0 }, { 145, 0 }, { 173 },
				{ 148, 0, 4, 'a', 0, 0, 1 }, { 37, 0, 0 }, { 38, 0, 0 }, { 91, 0, 0, 0, 0 }, { 103 }, { 153 }, { 147, 0, 0, 0, 0, 0, 0 },
				{ 85, 255, 255, 0, 0, 0, 0 }, { 170, 255, 255, 0, 0, 0, 0, 0, 0 },
				{ 163, 0, 0 }, { 69, 6, 'a', 0, 0, 0, 0, 128 }, { 93, 0, 1, 0 }, { 63, 0, 0 }, { 135, 0, 9, 'a', 0, 0, 0, 0, 0, 0, 0, 0 }, { 107, 0, 11, 'a', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{ 157, 0, 11, 1, 'a', 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 41, 0, 2, 7, 255 }, { 45, 255, 255, 255, 255 }, java.util.stream.IntStream.concat(java.util.stream.IntStream.of(174, 128), ("a".repeat(127) + "\0").chars()).toArray(), { 166, 0, 6, 0, 0, 0, 0, 0, 0 }, { 132, 4, 'a', 0, 0, 1 }, { 114, 0, 5, 0, 1, 0, 0, 0 },
				{ 5, 4, 'c', 'l', 's', 0 }, { 60, 0, 2, 0, 0 }, { 118, 0 }, { 28, -3, 128 - 2 } };
		// 195 SET_MINIMAP_STATE (22) first make 28's opcode the cipher's 257th word, the first of its second block (SeededRandom
		// refills when its cursor reads 0: the server's nextInt, the client's peek), and 118's the 256th, the block's last (a
		// refill one word early has the client peek the old block's last word, and 118 looks like a two-byte opcode).
		packets = java.util.stream.Stream.concat(java.util.Collections.nCopies(195, new int[] { 22, 0 }).stream(), java.util.Arrays.stream(packets)).toArray(int[][]::new);
		TrackedUpdater.cache = new ProjectileManager(); // the audio packets (37, 38, 91, 103, 153, 147, 85, 170) act on it
		PacketSender sender = bind(new PacketSender(), packets);
		for (int[] packet : packets) {
			// END_OF_STREAM (126) ends the call's read; the next call reads on.
			assertEquals(packet[0] != 126, PersistentLruCache.processPacket(sender, 0));
		}
		assertEquals(3, client.overheadMode * -979200803);
		assertEquals(2, client.scriptValue * -1681379257);
		// Packet 1's int, the local player's index, is read low byte first.
		assertEquals(0x201, client.localPlayerIndex * 547952115);
	}

	/** Binds sender to the packets given (each its opcode, then the bytes after it), enciphered as the server sends them. */
	static PacketSender bind(PacketSender sender, int[]... packets) {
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
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(stream.toByteArray()), "localhost", 0);
		return sender;
	}
}
