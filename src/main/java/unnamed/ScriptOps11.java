/*
 * Holds static script-op handlers that each pop their arguments from a ScriptState stack, do one
 * lookup or setting change, and push any result. Stack sizes are kept scaled, so each push or pop
 * adds or subtracts a fixed step and every index read multiplies the size back.
 */
package unnamed;

public class ScriptOps11 {
    int stackTop;
    int stackAux;

    ScriptOps11() {
        try {
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.<init>(" + ')');
        }
    }

    /**
     * Pushes one new int: the next value from the shared source, shifted right three bits with its
     * sign kept.
     */
    static final void pushRandomShifted(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PackedRecordTable.instance.source.next((byte) 1) >> 3;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.we(" + ')');
        }
    }

    static final void pushStringLength(ScriptState state, int guard) {
        try {
            String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            // A null string on the stack counts as length 0 instead of throwing.
            if (null != text) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = text.length();
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.ack(" + ')');
        }
    }

    static final void setNoRefreshFlags(ScriptState state, int guard) {
        try {
            // Only an exact 1 enables; any other popped value sets both options to 1 rather than
            // 2.
            boolean enabled = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1;
            CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, enabled ? 2 : 1, 61053732);
            CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView, enabled ? 2 : 1, -1962086663);
            // After the options change, the camera state is refreshed and the data saved before
            // the pending-refresh flag is cleared.
            CameraController2.refreshCameraState((byte) 74);
            ClientSync.saveWorldData();
            client.refreshPending = false;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.anr(" + ')');
        }
    }

    static final void pushScaledField(ScriptState state, int guard) {
        try {
            state.intStackSize -= 1649055365;
            NpcDefinition npc = AbstractEngine.resolve(state.intStack[state.intStackSize * 2086400589], -55102371);
            state.intStackSize += 1649055365;
            state.intStack[state.intStackSize * 2086400589 - 1] = npc.priorityBlock * 1570457513;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.ru(" + ')');
        }
    }

    static final void storeObjectField(ScriptState state, int guard) {
        try {
            state.intStackSize -= 1649055365;
            int id = state.intStack[state.intStackSize * 2086400589];
            // Pops an int id, then pushes onto the string stack, which has its own size counter
            // and step.
            state.objectStackSize += 727162719;
            state.stringStack[state.objectStackSize * -237077345 - 1] = WidgetTable.table.get(id, -15405580).name;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.afs(" + ')');
        }
    }

    static final void runHandlerOp(ScriptState state, int guard) {
        try {
            state.intStackSize -= 1649055365;
            int id = state.intStack[state.intStackSize * 2086400589];
            // The top 16 bits of id select the group that is passed along with the resolved
            // definition.
            DefinitionLoader.readFieldsFromStack(AbstractEngine.resolve(id, 941994227), KeyCodec.groups[id >> 16], state, (short) -16266);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "z.hg(" + ')');
        }
    }
}
