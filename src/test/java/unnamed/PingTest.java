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

	@Test
	void theListsOnlyWorldIsPingedFromTheQueue() throws InterruptedException {
		java.io.ByteArrayOutputStream list = new java.io.ByteArrayOutputStream();
		list.writeBytes(new byte[] {0, 1, 1, 1, 0, 0});
		WorldListTest.intBE(list, 1);
		list.write(0);
		WorldListTest.string(list, "localhost");
		WorldListTest.string(list, "Activity");
		WorldListTest.intBE(list, 0);
		EntryTable2.loadEntries(true, list.toByteArray());
		EntryTable2.sortDepth = 0;
		PlayerInfo world = Range.getRegion(1);
		// A world just listed reads -1, "no ping yet", the only value the queue pings.
		assertEquals(-1, -101291987 * world.latency);
		for (int tries = 0; tries < 100 && -101291987 * world.latency == -1; tries++) {
			ActionType2.advanceQueue(0);
			Thread.sleep(50);
		}
		int latency = -101291987 * world.latency;
		assertTrue(latency >= 0 && latency < PingResolver.TIMEOUT, "latency " + latency);
	}
}
