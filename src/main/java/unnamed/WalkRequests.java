package unnamed;

/**
 * The walk packets of the menu's walk option (PlayerUpdate, opcode 23): the destination tile in
 * world coordinates and whether to run (control held). A scene click (id 0) is WALK; a minimap
 * click (id 1) is MINIMAP_WALK, whose caller appends 13 bytes of view state.
 */
public class WalkRequests {

	static OutgoingPacket create(int localX, int localY, int id, int guard) {
		PacketType type = id == 1 ? PacketType.MINIMAP_WALK : PacketType.WALK;
		OutgoingPacket packet = ActionType.createLoader(type, client.connection.cipher, (byte) 36);
		Tile base = client.scene.getBaseTile(701189361);
		packet.buffer.writeShort(localX + base.x * -223336775, -1691721910);
		packet.buffer.writeShort(localY + base.y * 2078507111, -1691721910);
		packet.buffer.writeByte(ModifierKeys.isHeld(1762417252) ? 1 : 0, (byte) -2);
		return packet;
	}
}
