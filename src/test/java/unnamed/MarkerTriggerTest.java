package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Packet 71 (SET_MARKER) with a new value runs the marker trigger's script, read from the archive, at once; a menu effect option (1008) runs its own trigger's script too. */
class MarkerTriggerTest {

	@Test
	void newMarkerValueRunsTheTriggerScript() throws Exception {
		// The player's vars the script run seeds its action values with, as the loader makes them.
		ScriptTest.playerVars();
		// With no subject (-1) the lookup reaches the trigger's catch-all key, 65535 << 10, the name of its script's
		// group: first a file of one byte there (no script: the lookup ends, nothing cached), then the script.
		int key = ItemTypeTable.MARKER_CHANGED.index * 716339673 | 67107840;
		Archives.files = MemoryArchive.hashed(new int[] { key }, new byte[] { 0 });
		SessionFlags.flags = 0;
		// No run is under way: ScriptTest's runs give back states they never took from the pool.
		ScriptStatePool.inUse = 0;
		int[] seeds = { 5, 6, 7, 8 };
		SeededRandom keys = new SeededRandom(seeds);
		byte[] packets = { (byte) (71 + keys.nextInt()), 9, 9, 9, 9, (byte) (71 + keys.nextInt()), 9, 9, 9, 8,
				(byte) (71 + keys.nextInt()), 1, 2, 3, 4 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packets), "localhost", 0);
		int slot = ScriptStatePool.inUse * 943246803;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertNull(ScriptStatePool.states[slot].script);
		assertEquals(slot, ScriptStatePool.inUse * 943246803);
		Archives.files = MemoryArchive.hashed(new int[] { key }, ScriptTest.pushBytes());
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals("push", ScriptStatePool.states[slot].script.name);
		assertEquals(7, ScriptStatePool.states[slot].intStack[0]);
		// Decoded once, the script is cached: the next run needs no archive.
		Archives.files = MemoryArchive.empty();
		ScriptStatePool.states[slot].script = null;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals("push", ScriptStatePool.states[slot].script.name);
		// The value is kept as the next packet compares it, its bytes in the packet's mixed order.
		assertEquals(0x02010403, SessionFlags.flags * 1720480487);
		// A menu effect option (1008) runs its trigger's script under the subject's own key (9 << 10), the tile's x (10)
		// only the fallback's (EntityRenderer.playEffect, then DefinitionLoader.loadTieredPrimary(table, ordinal, position)).
		Archives.files = MemoryArchive.hashed(new int[] { ItemTypeTable.option1.index * 716339673 | 9 << 10 }, ScriptTest.pushBytes());
		ScriptStatePool.states[slot].script = null;
		client.scene = LocalWorld.emptyScene();
		KeyEventBatchTest.menu(1008, 9);
		assertEquals("push", ScriptStatePool.states[slot].script.name);
		// With none under subject 8's key, the script filed under the fallback's, the tile's x: (65536 + 10) << 10.
		Archives.files = MemoryArchive.hashed(new int[] { ItemTypeTable.option1.index * 716339673 | 65546 << 10 }, ScriptTest.pushBytes());
		ScriptStatePool.states[slot].script = null;
		KeyEventBatchTest.menu(1008, 8);
		assertEquals("push", ScriptStatePool.states[slot].script.name);
	}
}
