/*
 * Groups static script operations that read from a ScriptState's int stack or from preferences and
 * push one int result. The class is not meant to be built: its constructor always throws an Error,
 * which the RuntimeException handler does not catch.
 */
package unnamed;

public class ScriptOps7 {

    static final int MASK_HIGH_BITS = 62;

    static final int FLAG_BIT1 = 2;

    static final int FLAG_BIT3 = 8;

    static final int FLAG_BIT4 = 16;

    static final int FLAG_BIT0 = 1;

    static final int MASK_ALL = 63;

    public static boolean debugEnabled;

    ScriptOps7() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rl.<init>(" + ')');
        }
    }

    static final void resolveCoordinates(ScriptState state, byte guard) {
        try {
            state.intStackSize -= -996856566;
            int first = state.intStack[2086400589 * state.intStackSize];
            int second = state.intStack[2086400589 * state.intStackSize + 1];
            // countMatching is called with its flag set to false, and its result is pushed.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = TextUtil3.countMatching(first, second, false, -702913979);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rl.um(" + ')');
        }
    }

    static final void getArrayValue(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            int tableId = state.intStack[2086400589 * state.intStackSize];
            int index = state.intStack[state.intStackSize * 2086400589 + 1];
            // An index outside the table entry's values array throws, and the exception is
            // wrapped.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WidgetTable.table.get(tableId, -15405580).values[index];
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rl.afi(" + ')');
        }
    }

    static final void pushPlayerIndex(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.particles.getValue((short) 12174);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rl.atj(" + ')');
        }
    }

    static final void pushIsMember(ScriptState state, int guard) {
        try {
            // Pushes 1 only when the entityDetail preference is exactly 1, and 0 for any other
            // value.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rl.apn(" + ')');
        }
    }
}
