/*
 * Queued action that, when run, looks up a scene tile through its SceneTileLocator and dispatches
 * the scene action for it, reporting false when no tile matches so nothing is sent. execute,
 * executeChecked and tryExecute follow the same path with different fixed arguments, and
 * executeChecked also rewraps runtime exceptions. The class also carries pushArrayLength, a script
 * step that reads and writes a ScriptState's int stack.
 */
package unnamed;

public class ScriptArrayTask extends ChatLog {

    final SceneTileLocator locator;

    @Override
    public boolean execute() {
        Renderable2 tile = locator.getMatchingTileChecked((byte) 36);
        if (tile != null) {
            SubState.dispatch(ItemTypeTable.sceneActionId, -1354129053 * slot, -1, tile, 1032432738);
            return true;
        } else
            return false;
    }

    @Override
    public boolean executeChecked(byte unused) {
        try {
            Renderable2 tile = locator.getMatchingTileChecked((byte) 94);
            if (tile != null) {
                SubState.dispatch(ItemTypeTable.sceneActionId, -1354129053 * slot, -1, tile, 171256174);
                return true;
            } else
                return false;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("anh.v(").append(')').toString());
        }
    }

    @Override
    public boolean tryExecute() {
        Renderable2 tile = locator.getMatchingTileChecked((byte) 0);
        if (tile != null) {
            SubState.dispatch(ItemTypeTable.sceneActionId, -1354129053 * slot, -1, tile, -903831252);
            return true;
        } else
            return false;
    }

    public ScriptArrayTask(int i, int j, SceneTileLocator locator) {
        super(i, j);
        try {
            this.locator = locator;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("anh.<init>(").append(')').toString());
        }
    }

    static final void pushArrayLength(ScriptState state, int i) {
        try {
            // Pops three operands: once the stored size drops, they sit at the new top at offsets
            // 0, 1 and 2 as type, config id and index.
            state.intStackSize -= 652198799;
            int type = state.intStack[2086400589 * state.intStackSize];
            int configId = state.intStack[2086400589 * state.intStackSize + 1];
            int index = state.intStack[2086400589 * state.intStackSize + 2];
            // A config id of -1, or an entry whose secondChar differs from the requested type,
            // aborts the script with an exception that the catch rewraps.
            if (-1 == configId)
                throw new RuntimeException();
            ConfigEntry entry = DataLookup.worldStore.getEntry(configId, (byte) -83);
            if (type != entry.secondChar)
                throw new RuntimeException();
            int[] values = entry.getIndices(index, -680425856);
            // A null array for the index counts as length 0 rather than an error.
            int count = 0;
            if (values != null)
                count = values.length;
            // Raises the stack size and writes the count into the slot just below the new top, so
            // the caller sees one pushed value.
            state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = count;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("anh.wz(").append(')').toString());
        }
    }
}
