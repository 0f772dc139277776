/*
 * Holds five shared Mode instances and static helpers that test a filter against a target, write
 * NPC inventory slots, or read a value from a script's int stack to update client preferences. The
 * helpers keep no state of their own, and each rethrows any runtime failure through
 * SegmentState.wrapException with a label.
 */
package unnamed;

public class Mode {

    static final Mode MODE_ALPHA = new Mode();
    static final Mode MODE_BETA = new Mode();
    public static final Mode DEFAULT = new Mode();
    static final Mode MODE_GAMMA = new Mode();
    public static final Mode MODE_DELTA = new Mode();

    Mode() {
        try {
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.<init>(" + ')');
        }
    }

    static boolean canInteract(OptionFilter filter, Target target, int guard) {
        try {
            // A null filter short-circuits to false without calling matchesWithFlag; otherwise the
            // filter alone decides, given the client's sources, the scaled source count and the
            // keyboard state.
            return filter != null && filter.matchesWithFlag(target, client.sources, 372998995 * client.sourceCount, ClientContext.keyboard, -568551864);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.n(" + ')');
        }
    }

    static final void setArrayEntry(NpcDefinition definition, int index, int itemId, int amount, ScriptState state, int guard) {
        try {
            // A missing id array is thrown as a plain RuntimeException, so it takes the same
            // wrapping path as an out-of-range index.
            if (null == definition.inventoryIds) {
                throw new RuntimeException();
            } else {
                definition.inventoryIds[index] = itemId;
                definition.itemAmounts[index] = amount;
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.km(" + ')');
        }
    }

    static final void setMenuOption(ScriptState state, byte guard) {
        try {
            int stored = CachePersistence.preferences.shadows.getModeValue(2059193693);
            // A stack value of 1 selects 0; any other value, such as 2, stores the value read from
            // the shadows setting. The camera refresh runs after the option changes.
            CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView, state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1 ? 0 : stored, 1864248439);
            CameraController2.refreshCameraState((byte) 55);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.aob(" + ')');
        }
    }

    static final void setBoolFlag(ScriptState state, int guard) {
        try {
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // Values outside 0..1 fall back to 0, so 5 or -1 turns the toggle off.
            if (value < 0 || value > 1) {
                value = 0;
            }

            SortOrder.applyToggle(1 == value, 2128523701);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.aoj(" + ')');
        }
    }

    static final void updateSetting(ScriptState state, byte guard) {
        try {
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // Only a changed display mode is stored, then followed by saving world data and
            // clearing refreshPending; repeating the current value does nothing.
            if (value != CachePersistence.preferences.displayMode.getValue(-1168621067)) {
                CachePersistence.preferences.setOption(CachePersistence.preferences.displayMode, value, 1201991388);
                ClientSync.saveWorldData();
                client.refreshPending = false;
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ey.aoa(" + ')');
        }
    }

}
