package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Packet 28's two bytes reach the fields the player's chat filter and the script op read. */
class ChatModePacketTest {

	@Test
	void packet28SetsTheFieldsItsReadersRead() throws Exception {
		int[] seeds = { 5, 6, 7, 8 };
		byte[] packet = { (byte) (28 + new SeededRandom(seeds).nextInt()), (byte) -3, (byte) (128 - 2) };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(3, client.overheadMode * -979200803);
		assertEquals(2, client.scriptValue * -1681379257);
	}
}
