package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** An INVENTORY_PARTIAL slot reaches the item containers the inventory ops read (UpdateRecord.getMapping): count and item id. */
class InventoryPacketTest {

	@Test
	void aSlotSentByTheServerIsReadBackByTheInventoryOps() throws Exception {
		int[] seeds = { 9, 10, 11, 12 };
		// Inventory 93, own set, slot 2 (a one-byte smart) holding item 995 (sent plus one) times 7, then slot 0 holding item 100 times 3.
		byte[] body = { 0, 93, 0, 2, (byte) (996 >> 8), (byte) 996, 7, 0, 0, 101, 3 };
		SeededRandom cipher = new SeededRandom(seeds);
		byte[] packet = new byte[4 + body.length];
		// INVENTORY_PARTIAL (131) in the two-byte opcode form, enciphered, then the short size.
		packet[0] = (byte) (128 + cipher.nextInt());
		packet[1] = (byte) (131 + cipher.nextInt());
		packet[3] = (byte) body.length;
		System.arraycopy(body, 0, packet, 4, body.length);
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(7, ActionType.getArrayValue(93, 2, false, 0));
		assertEquals(3, ActionType.getArrayValue(93, 0, false, 0));
		// The item id of the slot, as the script op reads it (WorldDataLoader.executeStackOp).
		assertEquals(995, PaintableElement.getArrayValue(93, 2, false, 0));
	}
}
