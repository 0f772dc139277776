/*
 * Holds a timestamp, an index array and two short arrays. It also hosts static helpers with no tie
 * to those fields: script handlers that read NPC fields or set NPC text from a ScriptState, a
 * sender for a WORLD_SELECT packet, and getKind, which falls back to a default ValueKind.
 */
package unnamed;

public class ModelData {
    long timestamp;
    short[] colorsB;
    short[] colorsA;
    int[] indexes;

	/**
	 * Keeps the arrays by reference, so later changes the caller makes to them show here;
	 * timestamp is stored multiplied by a constant.
	 */
	public ModelData(long timestamp, int[] indexes, short[] colorsA, short[] colorsB) {
		try {
			this.timestamp = timestamp * 2918581889791707601L;
			this.indexes = indexes;
			this.colorsA = colorsA;
			this.colorsB = colorsB;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.<init>(" + ')');
		}
	}

	/**
	 * Replaces examineText and calls PlayerMover.invalidate only when the popped text differs, so
	 * setting the same text twice does nothing. Separately, NpcRegistry.refresh runs when the
	 * derived childIndex is -1 and the list is not writable.
	 */
	static final void setDisplayName(NpcDefinition definition, ModelList list, ScriptState state, int flag) {
		try {
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			if (!text.equals(definition.examineText)) {
				definition.examineText = text;
				PlayerMover.invalidate(definition, -1266599746);
			}

			if (-1 == definition.childIndex * 1853260671 && !list.writable) {
				NpcRegistry.refresh(definition.hashSaltA * -1462015615, (short) 1464);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.ep(" + ')');
		}
	}

	/**
	 * Resolves an NPC from an id read off intStack and writes back its scrollX scaled by a
	 * constant; the size adjustments cancel.
	 */
	static final void pushLightLevel(ScriptState state, int flag) {
		try {
			NpcDefinition definition = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -610429856);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.scrollX * -124670439;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.rt(" + ')');
		}
	}

	/**
	 * Builds a WORLD_SELECT packet with the active connection's cipher, writes loginCounter as an
	 * int, and queues it; a null connection throws here, and that exception is wrapped.
	 */
	static void sendPacket(byte flag) {
		try {
			PacketSender connection = ClientSelector.getActiveConnection(-2146769283);
			OutgoingPacket packet = ActionType.createLoader(PacketType.WORLD_SELECT, connection.cipher, (byte) 47);
			packet.buffer.writeInt(-583561895 * client.loginCounter, (byte) -121);
			connection.enqueue(packet, (short) -17495);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.mb(" + ')');
		}
	}

	/**
	 * Reads an int and a string from the two stacks and hands them to
	 * EntryComparator.handleFriendAction; nothing is written back.
	 */
	static final void setStringField(ScriptState state, int flag) {
		try {
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			EntryComparator.handleFriendAction(id, text, 2141604061);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.td(" + ')');
		}
	}

	static final void dispatchOp(ScriptState state, int flag) {
		try {
			TextureTarget.runPlayerOp(state, state.target, (byte) 10);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.akq(" + ')');
		}
	}

	/**
	 * Never returns null while ValueKind.minusTwo is non-null, because a null StateHolder.state is
	 * replaced by that default.
	 */
	public static ValueKind getKind(int flag) {
		try {
			if (StateHolder.state == null) {
				return ValueKind.minusTwo;
			} else {
				return StateHolder.state;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tn.k(" + ')');
		}
	}

	
	public static ModelLoader assetLoader;
}
