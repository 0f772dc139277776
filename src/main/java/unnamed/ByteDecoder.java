package unnamed;

/**
 * Turns the bytes of a cached file into the object the caller wants, for the given state.
 */
interface ByteDecoder {

	Object decode(byte[] data, SegmentState state, boolean flag);

	Object decodeChecked(byte[] data, SegmentState state, boolean flag, int unused);

	Object decodeRaw(byte[] data, SegmentState state, boolean flag);
}
