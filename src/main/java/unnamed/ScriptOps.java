/*
 * Defines thirteen stateless constant instances that differ only by identity, plus static helpers
 * for scripts and packets. One runs an opcode, one reads an optional big-endian int from a packet
 * and stores it under the account hash, and the others push values onto or pop values from a
 * ScriptState int stack.
 */
package unnamed;

public class ScriptOps {
	public static final ScriptOps AREA_SOUND;
	public static final ScriptOps EFFECT;
	static final ScriptOps MUSIC;
	static final ScriptOps JINGLE;
	static final ScriptOps LOCAL_SOUND;
	static final ScriptOps DEFAULT_KIND;
	static final ScriptOps KIND_O;
	static final ScriptOps KIND_B;
	static final ScriptOps KIND_A;
	static final ScriptOps KIND_P;
	static final ScriptOps KIND_E;
	static final ScriptOps KIND_H;
	static final ScriptOps KIND_D;

	/** Runs one script op on state (PositionEntry.callHandler); a failure to resolve is rethrown unchecked. */
	static void execute(IdConstant op, ScriptState state, int guard) {
		try {
			ScriptDispatcher.executeOpcode(op, state, guard);
		} catch (ResolveException e) {
			// Wrapping the checked ResolveException lets it leave a method that declares no
			// throws.
			throw new RuntimeException(e);
		}
	}

	ScriptOps() {
		try {
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "eu.<init>(" + ')');
		}
	}

	static {
		// Each constant is a fresh instance, so any two of them are unequal under ==.
		AREA_SOUND = new ScriptOps();
		EFFECT = new ScriptOps();
		MUSIC = new ScriptOps();
		JINGLE = new ScriptOps();
		LOCAL_SOUND = new ScriptOps();
		DEFAULT_KIND = new ScriptOps();
		KIND_O = new ScriptOps();
		KIND_B = new ScriptOps();
		KIND_A = new ScriptOps();
		KIND_P = new ScriptOps();
		KIND_E = new ScriptOps();
		KIND_H = new ScriptOps();
		KIND_D = new ScriptOps();
	}

	static void handleIntPacket(PacketBuffer buf, byte unused) {
		try {
			// Only a flag byte of exactly 1 means a value follows; any other flag leaves the four
			// bytes unread.
			boolean present = buf.readUnsignedByte(-603371650) == 1;
			if (present) {
				int value = 0;
				// The top byte needs no mask because shifting it by 24 pushes its sign extension
				// out of the int; for example, bytes 0x12 0x34 0x56 0x78 give 0x12345678.
				value |= buf.readRawByte((byte) 0) << 24;
				value |= (buf.readRawByte((byte) 0) & 0xFF) << 16;
				value |= (buf.readRawByte((byte) 0) & 0xFF) << 8;
				value |= buf.readRawByte((byte) 0) & 0xFF;
				SceneTiles.nodes.putAndSave(1766102651848863017L * LoginIdentity.accountHash, value, -1641613327);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "eu.s(" + ')');
		}
	}

	static final void pushSceneValue(ScriptState state, int unused) {
		try {
			// useSecondary chooses which frame supplies the definition whose value is pushed.
			NpcDefinition def = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = def.animBaseB * -286059349;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "eu.po(" + ')');
		}
	}

	static final void openMenuIfHover(NpcDefinition def, ScriptState state, int unused) {
		try {
			// Acts only while nothing is focused, so an already focused entity is not replaced by
			// a newly hovered one.
			if (client.getFlags(def).isHover((short) 3093) && null == client.focusedEntity) {
				TileSet.highlight(-1462015615 * def.hashSaltA, 1853260671 * def.childIndex, 954096957);
				client.focusedEntity = SceneUtil.getEntry(def.hashSaltA * -1462015615, def.childIndex * 1853260671, (byte) -76);
				PlayerMover.invalidate(client.focusedEntity, -2012950807);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "eu.bm(" + ')');
		}
	}

	static final void callScript(ScriptState state, int unused) {
		try {
			// Shrinks the stack, then reads the three ints starting at the new derived size. The
			// first two are combined as (a << 16) | b, so 5 and 3 give 327683, and the third is
			// passed on unchanged.
			state.intStackSize -= 652198799;
			ListNode.sendWidgetAction(3, state.intStack[2086400589 * state.intStackSize] << 16 | state.intStack[1 + state.intStackSize * 2086400589], state.intStack[2 + state.intStackSize * 2086400589], "", 1649055365);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "eu.aru(" + ')');
		}
	}
}
