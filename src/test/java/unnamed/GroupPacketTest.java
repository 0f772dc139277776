package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import org.junit.jupiter.api.Test;

/** The group the player is in: a GROUP_FULL packet is read into PersistentLruCache.currentGroup. */
class GroupPacketTest {

	@Test
	void anEmptyGroupIsRead() throws Exception {
		int[] seeds = { 5, 6, 7, 8 };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream body = new DataOutputStream(bytes);
		body.write(1); // version
		body.write(0); // flags
		body.writeInt(0);
		body.writeLong(0L);
		body.write("Group\0".getBytes("windows-1252"));
		body.writeShort(7); // group id
		body.writeInt(0);
		body.writeLong(0L);
		body.writeShort(0); // items
		body.writeShort(0); // entries
		body.writeShort(0); // values
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(63 + new SeededRandom(seeds).nextInt()); // GROUP_FULL, enciphered
		packet.write(bytes.size() >> 8);
		packet.write(bytes.size());
		bytes.writeTo(packet);

		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.attach(new FriendListTest.Bytes(packet.toByteArray()), "localhost");
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals("Group", PersistentLruCache.currentGroup.name);
	}
}
