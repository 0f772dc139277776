package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chat: text goes through the chat text code as PacketWriter writes and reads it, and into a private message. */
class ChatTextTest {

	@BeforeAll
	static void installCode() {
		// 'e' and ' ' take two bits each, every other byte value nine.
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 9);
		lengths['e'] = 2;
		lengths[' '] = 2;
		PacketWriter.setHandler(new HuffmanCodec(lengths));
	}

	@Test
	void chatTextComesBackAsWritten() {
		ByteBuffer2 buffer = new ByteBuffer2(64);
		int written = PacketWriter.writeStringPrefixed(buffer, "the tree");
		// One length byte, then 4 short and 4 long words: 44 bits in 6 bytes.
		assertEquals(7, written);
		buffer.position = 0;
		assertEquals("the tree", PacketWriter.readString(buffer));
	}

	@Test
	void aPrivateMessageFromRankThreeShowsOnceWithItsIcon() throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, "hi");
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		body.write(0); // no display name
		body.write("Mod\0".getBytes("windows-1252"));
		body.write(new byte[] { 0, 0, 0x12, 0x34, 0x56 }); // message id
		body.write(3); // rank 3: icon 8
		body.write(text.data, 0, length);
		int[] seeds = { 9, 10, 11, 12 };
		// The same message twice (PRIVATE_MESSAGE, enciphered): its id lets only the first show.
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		SeededRandom cipher = new SeededRandom(seeds);
		for (int copy = 0; copy < 2; copy++) {
			packet.write(84 + cipher.nextInt());
			packet.write(body.size() >> 8);
			packet.write(body.size());
			body.writeTo(packet);
		}
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.attach(new FriendListTest.Bytes(packet.toByteArray()), "localhost");
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		EntryRing ring = (EntryRing) ChatMessages.pendingByIndex.get(7);
		assertEquals("<img=8>Mod", ring.entries[0].key);
		assertEquals("hi", ring.entries[0].description);
		assertNull(ring.entries[1]);
	}

	@Test
	void aLengthPastTheDataReadsAsTheFallbackText() {
		ByteBuffer2 buffer = new ByteBuffer2(new byte[] {100, 0});
		assertEquals("Cabbage", PacketWriter.readString(buffer));
	}
}
