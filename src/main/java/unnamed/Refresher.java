package unnamed;

/**
 * Hands out outgoing packets from OutgoingPacket's pool.
 */
public class Refresher {
	/**
	 * A pooled packet when one is free, otherwise a new one; the caller sets its type and buffer.
	 */
	static OutgoingPacket acquire(int guard) {
		return OutgoingPacket.take();
	}
}
