package unnamed;

import java.util.Random;

/**
 * The Random shared by callers that pass none, installed once under randomLock.
 */
public class BitMath {
	static Random sharedRandom;
	static final Object randomLock = new Object();

	/**
	 * The menu's continue option on a dialog component (PlayerUpdate, opcode 58): RESUME_DIALOG
	 * with the component's id and its child index (-1 for the component itself).
	 */
	static void sendEntityState(NpcDefinition component, byte guard) {
		OutgoingPacket packet = ActionType.createLoader(PacketType.RESUME_DIALOG, client.connection.cipher, (byte) 36);
		packet.buffer.writeInt(component.hashSaltA * -1462015615, 1);
		packet.buffer.writeShort(component.childIndex * 1853260671, -1691721910);
		client.connection.enqueue(packet, (short) 13524);
	}
}
