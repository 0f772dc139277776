/*
 * Groups script operations that read operands from a ScriptState's int stack and write results
 * back, plus a frame restore and a static array setup. The class cannot be instantiated. Each op
 * catches RuntimeException and throws what SegmentState.wrapException returns.
 */
package unnamed;

public class ScriptOps6 {

	static final int OP_ZERO = 0;

	static final int OP_ONE = 1;

	static final int OP_TWO = 2;

	static final int OP_THREE = 3;

	static final int OP_FOUR = 4;

	static final int OP_SIX = 6;

	static final int OP_SEVEN = 7;

	ScriptOps6() throws Throwable {
		try {
			// Construction always fails, and because Error is not a RuntimeException the catch
			// below never sees it.
			throw new Error();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.<init>(" + ')');
		}
	}

	static final void pushHighNibble(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// This is an arithmetic shift, so the sign is kept: 0x70000000 gives 7 and 0xF0000000
			// gives -1.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value >> 28;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.un(" + ')');
		}
	}

	static final void pushItemSlotSize(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			Annotation annotation = ClientConfig3.lookup(id);
			// Two results are always written. They are zeros when no annotation exists for the id;
			// otherwise one comes from width and origin X and one from height and origin Y.
			if (null == annotation) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 436721191 * annotation.widthTiles - 457630321 * annotation.originTileX;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = annotation.heightTiles * -1917135919 - -432361639 * annotation.originTileY;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.agq(" + ')');
		}
	}

	static final void loadScriptFrame(ScriptState state, byte unused) {
		try {
			// With no saved frames there is nothing to restore, so the current script keeps
			// running unchanged.
			if (0 == -1428701651 * state.depth) {
				return;
			}

			// Pops the last saved frame. The ops and operands are read from the restored script,
			// so they must be assigned after it.
			ScriptStack frame = state.frames[(state.depth -= -1125301851) * -1428701651];
			state.script = frame.decoder;
			state.ops = state.script.ops;
			state.intOperands = state.script.intOperands;
			state.programCounter = -1771430623 * frame.stackPointer;
			state.intLocals = frame.intStack;
			state.stringLocals = frame.objectStack;
			state.longLocals = frame.longStack;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.ae(" + ')');
		}
	}

	public static void initStaticArrays(short unused) {
		try {
			// Both arrays are sized from the same group size, so their indexes line up as long as
			// that size does not change between the two calls.
			KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
			CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.s(" + ')');
		}
	}

	static final void setScriptState(NpcDefinition actor, ModelList context, ScriptState state, int unused) {
		try {
			// Four operands are read from consecutive int stack slots starting at the lowered
			// size. The third and fourth are flags, and only a value of exactly 1 counts as on.
			state.intStackSize -= -1993713132;
			actor.interactionId = -101472897 * state.intStack[2086400589 * state.intStackSize];
			actor.modelFrame = state.intStack[state.intStackSize * 2086400589 + 1] * 756340003;
			if (state.intStack[state.intStackSize * 2086400589 + 2] == 1) {
				actor.shadowLevel = 1805729389;
			} else {
				actor.shadowLevel = -781000152;
			}

			if (state.intStack[3 + 2086400589 * state.intStackSize] == 1) {
				actor.enabledFlag = true;
			} else {
				actor.enabledFlag = false;
			}

			// Sends a request with the actor's hash salt only when the child index test gives -1
			// and the context is not writable.
			if (-1 == 1853260671 * actor.childIndex && !context.writable) {
				ClientRequest.sendRequest(actor.hashSaltA * -1462015615, 1429020410);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "om.ij(" + ')');
		}
	}
}
