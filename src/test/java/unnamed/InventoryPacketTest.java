package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** An INVENTORY_PARTIAL slot, an INVENTORY_FULL's and a partial one to the other set reach the item containers the inventory ops read (UpdateRecord.getMapping): count and item id. */
class InventoryPacketTest {

	@Test
	void aSlotSentByTheServerIsReadBackByTheInventoryOps() throws Exception {
		int[] seeds = { 9, 10, 11, 12 };
		// Inventory 93, own set, slot 2 (a one-byte smart) holding item 995 (sent plus one) times 100000 (255, then the
		// count as an int), slot 1 emptied (item 0: no count follows), then slot 0 holding item 100 times 3.
		byte[] body = { 0, 93, 0, 2, (byte) (996 >> 8), (byte) 996, (byte) 255, 0, 1, (byte) 0x86, (byte) 0xa0, 1, 0, 0, 0, 0, 101, 3 };
		SeededRandom cipher = new SeededRandom(seeds);
		byte[] packet = new byte[4 + body.length];
		// INVENTORY_PARTIAL (131) in the two-byte opcode form, enciphered, then the short size.
		packet[0] = (byte) (128 + cipher.nextInt());
		packet[1] = (byte) (131 + cipher.nextInt());
		packet[3] = (byte) body.length;
		System.arraycopy(body, 0, packet, 4, body.length);
		// Then INVENTORY_FULL (114, one opcode byte) of inventory 93's other set (flag bit 0), one slot: item 501 (502 as an
		// offset short) times 1000 (amount byte 1, read negated as 255: the int follows in mixed order).
		byte[] full = { 0, 93, 1, 0, 1, 502 >> 8, (byte) (502 + 128), 1, 0, 0, (byte) 1000, 1000 >> 8 };
		packet = java.util.Arrays.copyOf(packet, packet.length + 3 + full.length);
		packet[packet.length - full.length - 3] = (byte) (114 + cipher.nextInt());
		packet[packet.length - full.length - 1] = (byte) full.length;
		System.arraycopy(full, 0, packet, packet.length - full.length, full.length);
		// Then INVENTORY_PARTIAL of inventory 93's other set (flag byte 1: bit 0 alone), slot 1 holding item 7 (8 sent) times 4.
		byte[] other = { 0, 93, 1, 1, 0, 8, 4 };
		packet = java.util.Arrays.copyOf(packet, packet.length + 4 + other.length);
		packet[packet.length - other.length - 4] = (byte) (128 + cipher.nextInt());
		packet[packet.length - other.length - 3] = (byte) (131 + cipher.nextInt());
		packet[packet.length - other.length - 1] = (byte) other.length;
		System.arraycopy(other, 0, packet, packet.length - other.length, other.length);
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(100000, ActionType.getArrayValue(93, 2, false, 0));
		assertEquals(3, ActionType.getArrayValue(93, 0, false, 0));
		// The item id of the slot, as the script op reads it (WorldDataLoader.executeStackOp).
		assertEquals(995, PaintableElement.getArrayValue(93, 2, false, 0));
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(1000, ActionType.getArrayValue(93, 0, true, 0));
		assertEquals(501, PaintableElement.getArrayValue(93, 0, true, 0));
		assertEquals(3, ActionType.getArrayValue(93, 0, false, 0));
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		// The other set's item id, as its script op pops inventory and slot and pushes it (ResourceDecoder.popCompare).
		ScriptState state = new ScriptState();
		state.intStack[0] = 93;
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		ResourceDecoder.popCompare(state, 0);
		assertEquals(7, state.intStack[0]);
		assertEquals(-1, PaintableElement.getArrayValue(93, 1, false, 0));
		assertEquals(-1, PaintableElement.getArrayValue(93, 3, false, 0)); // past its slots 0..2, as an empty one
		assertEquals(0, ActionType.getArrayValue(93, 1, false, 0));
	}
}
