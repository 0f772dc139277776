package unnamed;

/**
 * The CRC-32 the buffers append to and check on their contents (ByteBuffer2's table, the
 * reflected polynomial 0xEDB88320).
 */
public class ByteChecksum {

	/** CRC-32 of data[start, end). */
	static int compute(byte[] data, int start, int end, byte guard) {
		int crc = -1;
		for (int index = start; index < end; ++index) {
			crc = crc >>> 8 ^ ByteBuffer2.crc32Table[(crc ^ data[index]) & 255];
		}
		return ~crc;
	}
}
