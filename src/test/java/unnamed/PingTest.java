package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jaclib.ping.Ping;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ping: the world list's queue measures the round trip to each listed world's host. */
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
}
