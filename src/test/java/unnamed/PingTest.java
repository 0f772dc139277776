package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jaclib.ping.Ping;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ping: the world list's queue measures the round trip to each listed world's host; the game server's PING is echoed. */
class PingTest {

	@BeforeAll
	static void loadPing() {
		Ping.init();
	}

	/** Loads a world list of one world, id 1, on host, and returns that world. */
	private static PlayerInfo listed(String host) {
		java.io.ByteArrayOutputStream list = new java.io.ByteArrayOutputStream();
		list.writeBytes(new byte[] {2, 1, 0, 1, 1, 1, 0, 0});
		WorldListTest.intBE(list, 1);
		list.write(0);
		WorldListTest.string(list, host);
		WorldListTest.string(list, "Activity");
		WorldListTest.intBE(list, 0);
		list.writeBytes(new byte[] {0, 0, 1});
		EntryTable2.loadEntries(true, list.toByteArray());
		EntryTable2.sortDepth = 0;
		return Range.getRegion(1);
	}

	@Test
	void theListsOnlyWorldIsPingedFromTheQueue() throws InterruptedException {
		PlayerInfo world = listed("localhost");
		// A world just listed reads -1, "no ping yet", the only value the queue pings.
		assertEquals(-1, -101291987 * world.latency);
		for (int tries = 0; tries < 100 && -101291987 * world.latency == -1; tries++) {
			ActionType2.advanceQueue(0);
			Thread.sleep(50);
		}
		int latency = -101291987 * world.latency;
		assertTrue(latency >= 0 && latency < PingResolver.NO_ANSWER, "latency " + latency);
	}

	/** A world whose host gives no answer sorts with the worlds not pinged, in either direction. */
	@Test
	void aWorldWithNoAnswerSortsAsNoPing() throws InterruptedException {
		PlayerInfo world = listed("nohost.invalid");
		for (int tries = 0; tries < 200 && -101291987 * world.latency == -1; tries++) {
			ActionType2.advanceQueue(0);
			Thread.sleep(50);
		}
		assertTrue(-101291987 * world.latency != -1, "never answered");
		assertEquals(0, EntryTable2.compareWithTieBreak(world, new PlayerInfo(), 8, false, -1, false));
		assertEquals(0, EntryTable2.compareWithTieBreak(world, new PlayerInfo(), 8, true, -1, false));
	}

	@Test
	void aServerPingIsEchoedWithItsSecondIntInTheMixedOrder() throws Exception {
		int[] seeds = { 5, 6, 7, 8 };
		SeededRandom opcodes = new SeededRandom(seeds);
		// PING (159, two bytes of opcode): the ints 0x01020304 and 0x11223344.
		byte[] ping = { (byte) ((159 >> 8) + 128 + opcodes.nextInt()), (byte) (159 + opcodes.nextInt()), 1, 2, 3, 4, 0x11, 0x22, 0x33, 0x44 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.cipher = new SeededRandom(new int[4]);
		sender.bindStream(new FriendListTest.Bytes(ping), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		OutgoingPacket reply = (OutgoingPacket) sender.queue.first(0);
		assertEquals(PacketType.PING_REPLY, reply.type);
		KeyEventBatchTest.assertFramed(reply);
		// Opcode, frame rate, the first int as sent, the second as NPC_TARGET's int goes (the same writer, guard 887051668).
		byte[] body = java.util.Arrays.copyOfRange(reply.buffer.data, 2, 10);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 0x33, 0x44, 0x11, 0x22 }, body);
	}
}
