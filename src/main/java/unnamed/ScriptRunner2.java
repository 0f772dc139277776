/*
 * Pairs a SessionEventType handler with a PacketBuffer frame and holds static script opcodes.
 * executeScriptOp stores a popped stack value into a variable chosen by the current instruction.
 * The other helpers push login or display-state flags, or pass a timed position to the camera.
 */
package unnamed;

public class ScriptRunner2 {

	SessionEventType handler;
	PacketBuffer frame;

	public ScriptRunner2(SessionEventType handler, PacketBuffer frame) {
		try {
			this.handler = handler;
			this.frame = frame;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pq.<init>(" + ')');
		}
	}

	static final void executeScriptOp(ScriptState state, byte dummy) {
		try {
			// Operand and int operand share the program counter. An int operand of 0 selects
			// actionValues; anything else selects playerValues.
			BaseComponent component = (BaseComponent) state.script.constants[2015319449 * state.programCounter];
			ValueAccessor accessor = (ValueAccessor) (0 == state.intOperands[2015319449 * state.programCounter] ? state.actionValues.get(component.owner) : state.playerValues.get(component.owner));
			DataType type = component.handler.getBaseType((byte) 118);
			// pops from the stack that matches the value type
			if(DataType.INT == type) {
				// Components owned by GROUP_FOUR get a hook before int and string writes, but long
				// writes have no such hook.
				if(ActionType.GROUP_FOUR == component.owner) {
					InputRules.beforeIntChange(component, -1789186995);
				}

				accessor.setIntPair(component, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1468622959);
			} else if(DataType.LONG == type) {
				// The long stack has its own pointer, longSp, independent of the int and object
				// stacks.
				accessor.setLongValue(component, state.longStack[(state.longSp -= -641685569) * -405321665]);
			} else {
				// Only STRING reaches the object-stack path; any other type throws, and the
				// error is rethrown wrapped.
				if(type != DataType.STRING) {
					throw new RuntimeException();
				}

				if(ActionType.GROUP_FOUR == component.owner) {
					InputHooks.beforeObjectChange(component, 1763504334);
				}

				accessor.setObjectSlot(component, state.stringStack[(state.objectStackSize -= 727162719) * -237077345], -2118195522);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pq.s(" + ')');
		}
	}

	static final void pushIsLoggedIn(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.loggedIn ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pq.aji(" + ')');
		}
	}

	static final void pushPlayerState(ScriptState state, int dummy) {
		try {
			// Pushes 1 only when the stored display mode preference equals 1; any other mode
			// pushes 0.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.displayMode.getValue(-745477348) == 1 ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pq.aod(" + ')');
		}
	}

	static final void applyTransform(ScriptState state, byte dummy) throws ScriptException {
		try {
			// Lowers the stack size once and reads four consecutive slots: x, y, z and a duration
			// in milliseconds. For example, a duration of 250 becomes 0.25 seconds.
			state.intStackSize -= -1993713132;
			float x = (float) state.intStack[state.intStackSize * 2086400589];
			float y = (float) state.intStack[2086400589 * state.intStackSize + 1];
			float z = (float) state.intStack[2086400589 * state.intStackSize + 2];
			float seconds = (float) state.intStack[3 + 2086400589 * state.intStackSize] / 1000.0F;
			CameraController.cameraState.setZoomFocus(ColorVector.create(x, y, z), seconds, 1386712785);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pq.ala(" + ')');
		}
	}
}
