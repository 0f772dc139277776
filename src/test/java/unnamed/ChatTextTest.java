package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chat: text goes through the chat text code as PacketWriter writes and reads it. */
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
	void aLengthPastTheDataReadsAsTheFallbackText() {
		ByteBuffer2 buffer = new ByteBuffer2(new byte[] {100, 0});
		assertEquals("Cabbage", PacketWriter.readString(buffer));
	}
}
