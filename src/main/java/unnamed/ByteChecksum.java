package unnamed;

/**
 * The CRC-32 the buffers append to and check on their contents (ByteBuffer2's table, the
 * reflected polynomial 0xEDB88320).
 *
 * An instance is a clamp mode for stat reads (ScrollLimiter.getClamped): LIMITED caps the
 * members-only stats, any other mode leaves them. SlotTable reads through alternate while
 * client.useAlternate is set and through standard otherwise.
 */
public class ByteChecksum {
	static final ByteChecksum LIMITED = new ByteChecksum();
	static final ByteChecksum standard = new ByteChecksum();
	static final ByteChecksum alternate = LIMITED;

	/** CRC-32 of data[start, end). */
	static int compute(byte[] data, int start, int end, byte guard) {
		return ByteBuffer2.crc32(data, start, end);
	}
}
