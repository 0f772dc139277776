package unnamed;

/**
 * Holds the spare memory the client keeps while it runs: up to 50 blocks of 102400 bytes that
 * Player's model update grows or shrinks with the share of free memory (client.reservedBuffers
 * counts them) and that are dropped when memory runs short.
 */
public class RecordReader {

	static byte[][] reserve = new byte[50][];

	/** The RECORD kind of loading-screen element: the SpawnInfo record (ServerRequest.readSpawnInfo's layout). */
	static StoreSpec decodeRecord(ByteBuffer2 buffer, int guard) {
		SpawnInfo info = ServerRequest.readSpawnInfo(buffer, guard);
		return new StoreSpec(info.widthA * 1253678633, info.heightA, info.depthA, info.offsetA * 1583677639, info.spanA * 1703137657);
	}
}
