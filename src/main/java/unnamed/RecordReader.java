package unnamed;

/**
 * Holds the spare memory the client keeps while it runs: up to 50 blocks of 102400 bytes that
 * Player's model update grows or shrinks with the share of free memory (client.reservedBuffers
 * counts them) and that are dropped when memory runs short.
 */
public class RecordReader {

	static byte[][] reserve = new byte[50][];
}
