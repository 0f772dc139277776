package unnamed;

/**
 * Holds the buffer the world list is gathered in until it is complete.
 */
public class Buffers {
	static ByteBuffer2 entryBuffer;
}
