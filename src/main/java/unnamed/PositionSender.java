package unnamed;

/**
 * The local player's position listener (Player.listener; no first-commit line shows who makes one): a
 * script op (ModelTransform.sendPosition) hands it a world tile, which it sends to the server in
 * the given walk packet, laid out as WalkRequests writes it (x, y, then the run flag).
 */
public class PositionSender {

	void sendTo(int x, int y, PacketType type, int guard) {
		OutgoingPacket packet = ActionType.createLoader(type, client.connection.cipher, (byte) 36);
		packet.buffer.writeShort(x, -1691721910);
		packet.buffer.writeShort(y, -1691721910);
		packet.buffer.writeByte(ModifierKeys.isHeld(1762417252) ? 1 : 0, (byte) -2);
		client.connection.enqueue(packet, (short) -2530);
	}
}
