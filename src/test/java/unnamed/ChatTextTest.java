package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
	void aPrivateMessageFromRankThreeShowsItsIcon() throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, "hi");
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		body.write(0); // no display name
		body.write("Mod\0".getBytes("windows-1252"));
		body.write(new byte[] { 0, 0, 0x12, 0x34, 0x56 }); // message id
		body.write(3); // rank 3: icon 8
		body.write(text.data, 0, length);
		int[] seeds = { 9, 10, 11, 12 };
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		packet.write(84 + new SeededRandom(seeds).nextInt()); // PRIVATE_MESSAGE, enciphered
		packet.write(body.size() >> 8);
		packet.write(body.size());
		body.writeTo(packet);
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.attach(new FriendListTest.Bytes(packet.toByteArray()), "localhost");
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		ActionEntry entry = ((EntryRing) ChatMessages.pendingByIndex.get(7)).entries[0];
		assertEquals("<img=8>Mod", entry.key);
		assertEquals("hi", entry.description);
	}

	@Test
	void aLengthPastTheDataReadsAsTheFallbackText() {
		ByteBuffer2 buffer = new ByteBuffer2(new byte[] {100, 0});
		assertEquals("Cabbage", PacketWriter.readString(buffer));
	}
}
