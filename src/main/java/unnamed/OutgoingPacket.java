package unnamed;

/**
 * One client-to-server packet: its type, the buffer it is written into and, once queued, its
 * length. Packets come from a small pool (Refresher.acquire) and go back to it through recycle
 * after PacketSender has copied their bytes.
 */
public class OutgoingPacket extends AbstractEngine {
	// Stored scaled: read back as expectedSize * 1214594875.
	int expectedSize;
	public PacketBuffer buffer;
	public PacketType type;
	// Stored scaled: read back as length * 794509657.
	public int length;
	public int writeOffset;

	static OutgoingPacket[] pool = new OutgoingPacket[300];
	static int poolSize = 0;

	// Shared by every SequencePlayer for its sequence lookups and frame loading.
	public static ResourceStore resourceStore;
	public static Font2 iconFont;

	/**
	 * Puts the packet back into the pool when there is room; otherwise it is left to the
	 * collector.
	 */
	public void recycle(short guard) {
		if (poolSize < pool.length) {
			pool[poolSize++] = this;
		}
	}

	static OutgoingPacket take() {
		if (poolSize == 0) {
			return new OutgoingPacket();
		}
		OutgoingPacket packet = pool[--poolSize];
		pool[poolSize] = null;
		return packet;
	}
}
