/*
 * Holds a type id and a variant id, decoded from two unsigned bytes, and tests whether an array of
 * Source entries contains one with the same pair. The decode methods build instances from a
 * ByteBuffer2, and the two match methods scan the array they are given. The file also carries
 * static helpers: one sends a length-prefixed string command over the active connection, and the
 * others push or read values on a ScriptState's stacks. Several methods catch RuntimeException and
 * rethrow it through SegmentState.wrapException with a short tag.
 */
package unnamed;

public class RequirementPair implements OptionFilter {
	/**
	 * Both ids are stored in encoded form: the constructor multiplies each raw value by one
	 * constant, and the match methods multiply the stored value by another before comparing.
	 */
	final int typeId;

	final int variantId;

	public static PageCache spriteCache;

	@Override
	public boolean matchesWithFlag(Target target, Source[] flags, int count, DisplayPort display, int mode) {
		try {
			for (int i = 0; i < count && i < flags.length; i++) {
				Source flag = flags[i];
				if (null != flag && flag.readIntH(-1873977071) == -1918810521 * typeId && flag.readIntN(-1192634348) == -1450816163 * variantId) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.v(").append(')').toString());
		}
	}

	/**
	 * Reads the type byte first and the variant byte second, so each value is 0 to 255. The B, C
	 * and D decoders below read the same two bytes in the same order.
	 */
	static RequirementPair decodeRequirement(ByteBuffer2 buf) {
		int type = buf.readUnsignedByte(804244711);
		int variant = buf.readUnsignedByte(1549289398);
		return new RequirementPair(type, variant);
	}

	@Override
	public boolean matches(Target target, Source[] flags, int count, DisplayPort display) {
		// Same scan as matchesWithFlag. For example, a count of 5 with a 3-element array checks
		// only indices 0 to 2.
		for (int i = 0; i < count && i < flags.length; i++) {
			Source flag = flags[i];
			if (null != flag && flag.readIntH(-1828084104) == -1918810521 * typeId && flag.readIntN(570121049) == -1450816163 * variantId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes raw values and stores them encoded, so the decoders pass the plain bytes.
	 */
	RequirementPair(int type, int variant) {
		try {
			this.typeId = -1000573609 * type;
			this.variantId = -1803391243 * variant;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.<init>(").append(')').toString());
		}
	}

	static RequirementPair decodeRequirementB(ByteBuffer2 buf) {
		int type = buf.readUnsignedByte(1371298382);
		int variant = buf.readUnsignedByte(-1375037609);
		return new RequirementPair(type, variant);
	}

	static RequirementPair decodeRequirementC(ByteBuffer2 buf) {
		int type = buf.readUnsignedByte(1274576207);
		int variant = buf.readUnsignedByte(2041300582);
		return new RequirementPair(type, variant);
	}

	static RequirementPair decodeRequirementD(ByteBuffer2 buf) {
		int type = buf.readUnsignedByte(-1635363077);
		int variant = buf.readUnsignedByte(643118038);
		return new RequirementPair(type, variant);
	}

	public static final void sendStringPacket(String str, int x, byte dummy) {
		try {
			// The packet is built with the active connection's cipher and is queued on that same
			// connection.
			PacketSender ns = ClientSelector.getActiveConnection(-2146769283);
			OutgoingPacket opcb = ActionType.createLoader(PacketType.stringCommand, ns.cipher, (byte) 34);
			// length prefix covers the string plus its terminator
			opcb.buffer.writeByte(StringCodec.encodedLength(str, -2050675854) + 1, (byte) -90);
			// The field order is length byte, string, then the value in one byte. The receiver reads them in
			// this order.
			opcb.buffer.writeString(str, 341560924);
			opcb.buffer.writeNegByte(x, -841825917);
			ns.enqueue(opcb, (short) 7131);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.ll(").append(')').toString());
		}
	}

	static final void opPushLocal(ScriptState state, int x) {
		try {
			// Pushes the current instruction's int operand: the stack size grows by one first, and
			// the value goes into the new top slot.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.intOperands[state.programCounter * 2015319449];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.m(").append(')').toString());
		}
	}

	static final void opRunScript(ScriptState state, short dummy) {
		try {
			// Uses the secondary frame when useSecondary is set and the primary frame otherwise,
			// and passes that frame's location and region on.
			WorldSelector currentFrame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ObjectLoader.runSetSlot(currentFrame.location, currentFrame.region, state, -1118021085);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.gb(").append(')').toString());
		}
	}

	static final void opGetVarBitValue(ScriptState state, int x) {
		try {
			// Pops two ints: the item id is in the lower slot and the param id in the slot above
			// it.
			state.intStackSize -= -996856566;
			int itemId = state.intStack[2086400589 * state.intStackSize];
			int paramId = state.intStack[1 + 2086400589 * state.intStackSize];
			// paramId serves both as the type key and as the component field key.
			TypeEntry varbit = ModelLoader2.sharedFactory.loadModel(paramId, -2143138178);
			// The loaded type's flag picks the result stack. A string param lookup, passed the
			// type's label, goes to the string stack; otherwise an int lookup, passed the type's
			// level, goes to the int stack.
			if (varbit.isSpecialChecked(656946064)) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ObjectTypeTable.defs.getDefinition(itemId, -600561772).getParamString(paramId, varbit.label, -905455258);
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectTypeTable.defs.getDefinition(itemId, -1403551281).getParamInt(paramId, varbit.level * 2105777711, -1594963298);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("tq.adb(").append(')').toString());
		}
	}
}
