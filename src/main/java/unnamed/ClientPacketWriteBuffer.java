package unnamed;

import java.io.IOException;

/**
 * The game tick's send step (LocType.checkClientState).
 */
public class ClientPacketWriteBuffer {

	/**
	 * Writes the queued packets of sender (PacketSender.flush); a write failure marks the connection lost, which
	 * the next tick handles (ClientState2.processFrame). True while bytes are still queued.
	 */
	static boolean hasPendingWrite(PacketSender sender, int guard) {
		try {
			sender.flush((short) guard);
		} catch (IOException e) {
			sender.connectionLost = true;
		}
		return 1201624951 * sender.queuedBytes > 0;
	}
}
