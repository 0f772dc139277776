package unnamed;

/**
 * A device buffer that vertex data is streamed into.
 */
public interface DataStream {

	/** Replaces the buffer's contents with the first length bytes of data, laid out stride bytes a vertex. */
	void readBytesA(int stride, byte[] data, int length);
}
