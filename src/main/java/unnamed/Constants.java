/*
 * Holds shared static stores, a set of short opcode constants, and static helpers used by script
 * execution and scene setup. The script helpers read or write the ScriptState int stack through
 * its intStackSize counter. setBlockData lazily builds per-definition arrays of 11 slots.
 * initWidgets runs its reset once, guarded by Clock.initialized. Every helper rethrows a
 * RuntimeException through SegmentState.wrapException, with a short tag naming the method.
 */
package unnamed;

public class Constants {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

	static final short opcode1007 = (short) 1007;

	/** The body layout: the kind of each equipment slot, loaded with the other configs. */
	public static LocDefinition layout;

	static final short opcode3 = (short)3;

	static final short opcode13 = (short)13;

	static final short opcode5 = (short)5;

	static final short opcode19 = (short)19;

	static final short opcode8 = (short)8;

	static final short opcode1010 = (short) 1010;

	static final short opcode10 = (short)10;

	static final short opcode11 = (short)11;

	static final short opcode12 = (short)12;

	static final short opcode1004 = (short) 1004;

	static final short opcode4 = (short)4;

	static final short opcode16 = (short)16;

	static final short opcode23 = (short)23;

	static final short opcode57 = (short)57;

	static final short opcode17 = (short)17;

	static final short opcode6 = (short)6;

	static final short opcode21 = (short)21;

	static final short opcode22 = (short)22;

	static final short opcode18 = (short)18;

	static final short opcode25 = (short)25;

	static final short opcode30 = (short)30;

	static final short opcode15 = (short)15;

	static final short opcode45 = (short)45;

	static final short opcode46 = (short)46;

	static final short opcode47 = (short)47;

	static final short opcode48 = (short)48;

	static final short opcode49 = (short)49;

	static final short opcode50 = (short)50;

	static final short opcode51 = (short)51;

	static final short opcode52 = (short)52;

	static final short opcode53 = (short)53;

	static final short opcode9 = (short)9;

	static final short opcode58 = (short)58;

	static final short opcode59 = (short)59;

	static final short opcode60 = (short)60;

	static final short opcode2 = (short)2;

	static final short opcode1009 = (short) 1009;

	static final short opcode1003 = (short) 1003;

	static final short opcode20 = (short)20;

	static final short opcode1006 = (short) 1006;

	static final short opcode1011 = (short) 1011;

	static final short opcode1001 = (short) 1001;

	static final short opcode1012 = (short) 1012;

	static final short opcode44 = (short)44;

	static final short opcode1002 = (short) 1002;

	static final short opcode1008 = (short) 1008;

	public static FileStore2 sharedBuffer;

	/**
	 * Construction always fails: an Error is not a RuntimeException, so the catch is skipped and
	 * the Error propagates to the caller.
	 */
	Constants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.<init>(").append(')').toString());
		}
	}

	/**
	 * The flag is set only after both resets finish, so if a reset throws, the next call runs them
	 * again. The secondary objects are reset only when present.
	 */
	public static void initWidgets(int i) {
		try {
			if (Clock.initialized)
				return;
			TileEffectSync.resetTileObjects((client.connection.getActiveContext(-1589198118)).primary, 486991507);
			if ((client.connection.getActiveContext(1269112425)).secondary != null)
				TileEffectSync.resetTileObjects((client.connection.getActiveContext(193595050)).secondary, 843110219);
			Clock.initialized = true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.v(").append(')').toString());
		}
	}

	static final void dispatchScript(ScriptState scriptstate, byte i) {
		try {
			// The id is taken after lowering intStackSize, and its upper 16 bits pick the group.
			// For 0x00050003 the group index is 5, while the whole id goes to
			// AbstractEngine.resolve.
			int scriptid = scriptstate.intStack[(scriptstate.intStackSize -= 1649055365) * 2086400589];
			ScriptOpcodes.executeScriptCommand(AbstractEngine.resolve(scriptid, -295480207), KeyCodec.groups[scriptid >> 16], scriptstate, (short) 11769);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.on(").append(')').toString());
		}
	}

	static final void pushClientTimer(ScriptState scriptstate, int i) {
		try {
			// Raises intStackSize first, then writes the scaled resetCountdown into the slot one
			// below the new scaled size.
			scriptstate.intStack[(scriptstate.intStackSize += 1649055365) * 2086400589 - 1] = 414846987 * client.resetCountdown;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.vr(").append(')').toString());
		}
	}

	static final void popIntoCounter(NpcDefinition actor2, ModelList clientcontext, ScriptState scriptstate, int i) {
		try {
			// Stores the scaled value read at the lowered stack size into minimapColorC; the list
			// and context arguments are not used.
			actor2.minimapColorC = scriptstate.intStack[(scriptstate.intStackSize -= 1649055365) * 2086400589] * 62738955;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.ko(").append(')').toString());
		}
	}

	static final void setBlockData(NpcDefinition cliententity, int i, byte[] frontBytes, byte[] backBytes, ScriptState state, int index) {
		try {
			// The 11-slot arrays are created only on the first non-null frontBytes. Clearing a
			// slot before then leaves everything unallocated, and i must lie in 0..10.
			if (null == cliententity.morphFrontBytes) {
				if (frontBytes == null)
					return;
				cliententity.morphFrontBytes = new byte[11][];
				cliententity.morphBackBytes = new byte[11][];
				cliententity.morphIndexB = new int[11];
				cliententity.slotValues = new int[11];
				cliententity.morphIndexTable = new int[11];
			}
			cliententity.morphFrontBytes[i] = frontBytes;
			// Clearing one slot rescans all slots. With slots 2 and 5 set, clearing 2 keeps
			// hasAnimSeq true because slot 5 is still set; a positive morphIndexTable entry also
			// keeps it true.
			if (frontBytes == null) {
				cliententity.hasAnimSeq = false;
				for (int n = 0; n < cliententity.morphFrontBytes.length; n++) {
					if (cliententity.morphFrontBytes[n] != null || cliententity.morphIndexTable[n] > 0) {
						cliententity.hasAnimSeq = true;
						break;
					}
				}
			} else
				cliententity.hasAnimSeq = true;
			// backBytes is stored even when frontBytes is null, so a cleared slot may still hold
			// back data.
			cliententity.morphBackBytes[i] = backBytes;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ae.kb(").append(')').toString());
		}
	}
}
