package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Packet 71 (SET_MARKER) with a new value runs the marker trigger's script at once. */
class MarkerTriggerTest {

	@Test
	void newMarkerValueRunsTheTriggerScript() throws Exception {
		Archives.files = MemoryArchive.empty();
		// The player's vars the script run seeds its action values with, as the loader makes them.
		ScriptTest.playerVars();
		ObjectDecoder script = ScriptTest.pushScript();
		// With no subject (-1) the lookup reaches the trigger's catch-all key, 65535 << 10.
		DefinitionLoader.cache.put(script, (long) (ItemTypeTable.MARKER_CHANGED.index * 716339673 | 67107840) << 16);
		SessionFlags.flags = 0;
		// No run is under way: ScriptTest's runs give back states they never took from the pool.
		ScriptStatePool.inUse = 0;
		int[] seeds = { 5, 6, 7, 8 };
		byte[] packet = { (byte) (71 + new SeededRandom(seeds).nextInt()), 1, 2, 3, 4 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		int slot = ScriptStatePool.inUse * 943246803;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertSame(script, ScriptStatePool.states[slot].script);
		// The value is kept as the next packet compares it, its bytes in the packet's mixed order.
		assertEquals(0x02010403, SessionFlags.flags * 1720480487);
	}
}
