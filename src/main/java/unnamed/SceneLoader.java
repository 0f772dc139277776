/*
 * Implements TileSource by delegation. Definition lookups go to the table that CacheBase.sources
 * holds for the given ActionType, and file lookups go to ModelData.assetLoader.loadFileCopy. Two
 * static script handlers each pop an int from a ScriptState: one runs scripts for a component, the
 * other resets an npc's visual fields.
 */
package unnamed;

final class SceneLoader implements TileSource {
    @Override
    public BaseComponent getObjectAt(ActionType code, int id) {
        return ((AbstractValueTable) CacheBase.sources.get(code)).getDefinition(id, 420240598);
    }

    /**
     * Only x is used as the definition id; y is ignored.
     */
    @Override
    public BaseComponent getObjectAt2D(ActionType code, int x, int y) {
        try {
            return ((AbstractValueTable) CacheBase.sources.get(code)).getDefinition(x, 420240598);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ib.e(" + ')');
        }
    }

    @Override
    public FileEntry getTileAt2D(int id, int unused) {
        try {
            return ModelData.assetLoader.loadFileCopy(id, (byte) -6);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ib.y(" + ')');
        }
    }

    /**
     * getTileAt2D, getTileByKey, getTileByIndex and getTileAt differ only in the byte constant
     * passed to loadFileCopy and in whether exceptions are wrapped.
     */
    @Override
    public FileEntry getTileByKey(int key) {
        return ModelData.assetLoader.loadFileCopy(key, (byte) -42);
    }

    @Override
    public FileEntry getTileByIndex(int index) {
        return ModelData.assetLoader.loadFileCopy(index, (byte) -35);
    }

    @Override
    public FileEntry getTileAt(int id) {
        return ModelData.assetLoader.loadFileCopy(id, (byte) -109);
    }

    static final void runLoadLayer(ScriptState state, byte unused) {
        try {
            // The popped component id's upper 16 bits index KeyCodec.groups, e.g. 0x00050003
            // selects entry 5.
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            ScriptRunner.runForComponent(AbstractEngine.resolve(componentId, 1194191430), KeyCodec.groups[componentId >> 16], state, -1992503871);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ib.mp(" + ')');
        }
    }

    /**
     * Clears renderContext, sets shadowLevel to a fixed value and stores the popped int as
     * interactionId. A request keyed by hashSaltA is sent only when childIndex reads as -1 and
     * list is not writable.
     */
    static final void resetVisualState(NpcDefinition npc, ModelList list, ScriptState state, int unused) {
        try {
            npc.shadowLevel = 878491786;
            npc.renderContext = null;
            npc.interactionId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * -101472897;
            if (-1 == npc.childIndex * 1853260671 && !list.writable) {
                ClientRequest.sendRequest(-1462015615 * npc.hashSaltA, -1294508948);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ib.gg(" + ')');
        }
    }
}
