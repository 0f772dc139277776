/*
 * Sends slot-action packets for one slot and holds a few static script and widget helpers. Each
 * PacketSender2 callback builds a slotAction packet with the client connection's cipher, writes
 * this sender's slot into it as a negated byte and queues it on that same connection. The static
 * helpers work on a ScriptState's stacks or on an NpcDefinition, and rewrap any RuntimeException
 * through SegmentState.wrapException with a tag naming the method.
 */
package unnamed;

public class ActionSender implements PacketSender2 {

	/**
	 * Stored multiplied by one constant and read back through a second multiplier at every use, so
	 * any new read or write must follow the same pattern.
	 */
	final int slot;
	static SharedResource shared;


	ActionSender(int index) {
		super();
		try {
			slot = -223517213 * index;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.<init>(").append(')').toString());
		}
	}

	@Override
	public void sendSelect(int index) {
		try {
			OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte)55);
			packet.buffer.writeNegByte(404555723 * slot, -1356881146);
			client.connection.enqueue(packet, (short)2371);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.v(").append(')').toString());
		}
	}

	@Override
	public void sendFirst() {
		OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte)58);
		packet.buffer.writeNegByte(404555723 * slot, -2088600317);
		client.connection.enqueue(packet, (short)4066);
	}

	@Override
	public void sendSecond() {
		OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte)52);
		packet.buffer.writeNegByte(404555723 * slot, -1588006999);
		client.connection.enqueue(packet, (short)12744);
	}

	@Override
	public void sendThird() {
		OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte)61);
		packet.buffer.writeNegByte(404555723 * slot, -1268387675);
		client.connection.enqueue(packet, (short)-1057);
	}

	/**
	 * True when index lies in the inclusive range from the WALL_STRAIGHT value to the
	 * WALL_SQUARE_CORNER value, or equals the WALL_DIAGONAL value; each flag value is read through
	 * the same multiplier.
	 */
	public static boolean isValidIndex(int index, int unused) {
		try {
			return (index >= -1431049271 * Flags.WALL_STRAIGHT.value && index <= Flags.WALL_SQUARE_CORNER.value * -1431049271) || Flags.WALL_DIAGONAL.value * -1431049271 == index;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.a(").append(')').toString());
		}
	}

	static final void opShiftBits(ScriptState state, int unused) {
		try {
			// Pops one value and pushes bits 14 to 27 of it; for example 0x10005 (65541) shifted
			// right by 14 gives 4, and the 0x3fff mask keeps 14 bits.
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value >> 14 & 0x3fff;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.ud(").append(')').toString());
		}
	}

	static final void opGetWidgetText(ScriptState state, byte mode) {
		try {
			NpcDefinition node = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
			if (null == node) {
				// With no location an empty string is still pushed, so the string stack grows by
				// one either way.
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = node.label;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.aud(").append(')').toString());
		}
	}

	static void handleStatusChange(NpcDefinition npcDef, int unused) {
		try {
			// Only definitions whose type reads as 5 and whose index is not -1 refresh their
			// overlay in the current scene.
			if (5 == -93945175 * npcDef.definitionType && npcDef.index * -420816793 != -1) {
				SpriteSpec.updateWidgetOverlay(SceneState.current, npcDef, -1163369675);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sl.kt(").append(')').toString());
		}
	}

}
