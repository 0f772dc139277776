/*
 * Holds one scene-script entry carrying an index read as an unsigned short; applying or processing
 * it clears that ObjectGroup item and then reads it back. SceneScript builds it from the buffer
 * and calls apply in list order. The static helpers act on a ScriptState: running a player-state
 * update with the active frame, toggling a param-table node by id, and pushing a component's name.
 */
package unnamed;

public class StateEntry implements Handler {
    final SceneScript sceneScript;
    final int index;
    static SelectionHolder sharedRef;

    @Override
    public void process(ObjectGroup group) {
        // The clear comes before getItem, and the item that comes back is not used.
        group.clearItem(index * 435251507, 2063577101);
        group.getItem(435251507 * index, (byte) -121);
    }

    @Override
    public void apply(ObjectGroup group, int guard) {
        try {
            group.clearItem(index * 435251507, 2090312743);
            group.getItem(index * 435251507, (byte) -37);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fi.v(" + ')');
        }
    }

    StateEntry(SceneScript sceneScript, ByteBuffer2 buf) {
        try {
            this.sceneScript = sceneScript;
            index = buf.readUnsignedShort((byte) 22) * -946292229;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fi.<init>(" + ')');
        }
    }

    static final void runWithStateOp(ScriptState state, int guard) {
        try {
            // Uses the secondary frame only when useSecondary is set, and passes its location and
            // region on.
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            WeakIdentityMap.updatePlayerState(frame.location, frame.region, state, 1749731729);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fi.fd(" + ')');
        }
    }

    static final void setFlag(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            int id = state.intStack[2086400589 * state.intStackSize];
            // enabled holds only for exactly 1; any other value counts as disabled.
            boolean enabled = state.intStack[2086400589 * state.intStackSize + 1] == 1;
            if (Runtime.paramTable != null) {
                AbstractEngine value = Runtime.paramTable.findNode(id);
                // Only a change of state acts: an existing node is unlinked when disabled, and a
                // missing one is created and inserted when enabled; matching states and a null
                // table leave things as they are.
                if (value != null && !enabled) {
                    value.unlink(-595587098);
                } else if (value == null && enabled) {
                    value = new AbstractEngine();
                    Runtime.paramTable.insertNode(value, id);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fi.ahs(" + ')');
        }
    }

    static void pushFieldValue(ScriptState state, byte guard) {
        try {
            // Consumes the component id from intStack and pushes that component's name onto
            // stringStack.
            state.stringStack[-237077345 * (state.objectStackSize += 727162719) - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 27050).name;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fi.t(" + ')');
        }
    }
}
