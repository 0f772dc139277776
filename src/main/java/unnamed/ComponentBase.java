/*
 * Groups an abstract base that keeps a scaled index in slot with static helpers that reset
 * key-state arrays, isolate the highest set bit of an int, and run script operations against a
 * ScriptState's int stack. The script operations either take values off the int stack and hand
 * them to other subsystems (a resolved component, the camera offset) or put a stored value onto
 * it. Every method catches RuntimeException and rethrows it through SegmentState.wrapException
 * with a fixed label string, so callers see the wrapped form rather than the raw exception.
 */
package unnamed;

public abstract class ComponentBase implements DefinitionSource {
    /**
     * Set only by the constructor, as the index times a fixed multiplier rather than the raw
     * index.
     */
    protected int slot;

    static int pendingCount;

    static int color;

    ComponentBase(ClientContext clientContext, ComponentInfo info, int index) {
        try {
            slot = 551503777 * index;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.<init>(").append(')').toString()
            );
        }
    }

    public static final void clearState(int dummy) {
        try {
            // The shared store's timer call comes first, so a failure there leaves the key arrays
            // untouched.
            ComponentSet.sharedStore.startTimer(
                (byte) -13
            );

            // Only entries 0 to 31 of each array are cleared; an array shorter than 32 makes the
            // loop throw, and that exception is rethrown wrapped.
            for (int index = 0; index < 32; ++index) {
                KeyState.pressed[index] = 0L;
            }

            for (int index = 0; index < 32; ++index) {
                KeyState.held[index] = 0L;
            }

            KeyState.pressCount = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.x(").append(')').toString()
            );
        }
    }

    static final void runScriptOp(ScriptState state, byte dummy) {
        try {
            // The stack size is lowered before the read, so the id is taken from the slot the
            // adjusted size points at; the resolved component and the state then go to
            // ItemTypeTable.runTimer.
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            ItemTypeTable.runTimer(
                AbstractEngine.resolve(
                    componentId,
                    1596309633
                ),
                state,
                (byte) -120
            );
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.kn(").append(')').toString()
            );
        }
    }

    static final void runNetworkOp(ScriptState state, int dummy)
        throws ScriptException {
        try {
            // The size is lowered once, then three consecutive entries from that point are passed
            // to setOffset in stack order.
            state.intStackSize -= 652198799;
            CameraController.cameraState.setOffset(
                state.intStack[state.intStackSize * 2086400589],
                state.intStack[1 + state.intStackSize * 2086400589],
                state.intStack[2 + state.intStackSize * 2086400589],
                1392949980
            );
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.alj(").append(')').toString()
            );
        }
    }

    /**
     * Worked case: for 22 (binary 10110) the smeared lower bits become 1111 and the result is 16.
     * An input of 0 gives 0, and any negative input gives Integer.MIN_VALUE, because the unsigned
     * first shift keeps the sign bit out of the mask.
     */
    public static int highestSetBit(int value, int dummy) {
        try {
            // Every bit below the highest set bit is cleared
            int lowerBits = value >>> 1;
            lowerBits |= lowerBits >>> 1;
            lowerBits |= lowerBits >>> 2;
            lowerBits |= lowerBits >>> 4;
            lowerBits |= lowerBits >>> 8;
            lowerBits |= lowerBits >>> 16;
            return value & ~lowerBits;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.t(").append(')').toString()
            );
        }
    }

    static final void pushStoredValue(ScriptState state, int dummy) {
        try {
            // The size is raised first and the value written one below the new size, so it lands
            // in the slot just claimed.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -39252725 * AccountType.value;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                ex,
                new StringBuilder().append("au.asn(").append(')').toString()
            );
        }
    }
}
