/*
 * Layer whose value follows the scale setting instead of opacity, together with static script
 * handlers and small helpers. The handlers pop arguments from the ScriptState stacks and push
 * results back, changing the encoded stack sizes before each access.
 */
package unnamed;

class ScaleSource implements Layer {

    final ProjectileManager owner;

    @Override
    public float getOpacity(int unused) {
        try {
            // A scale setting of 255 gives 1.0 and a setting of 0 gives 0.0.
            return CachePersistence.preferences.scale.getValue(-1678914803) / 255.0F;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.v(" + ')');
        }
    }

    ScaleSource(ProjectileManager owner) {
        this.owner = owner;
    }

    @Override
    public float getOpacity() {
        return CachePersistence.preferences.scale.getValue(-1678914803) / 255.0F;
    }

    public static String getNameOrEmpty(TimedConfig nc, int unused) {
        try {
            // An empty string, not null, comes back when the guard flag is set or no config is
            // given.
            if (ClientState2.guard || null == nc)
                return "";
            return nc.key;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.af(" + ')');
        }
    }

    static final void applyInputText(NpcDefinition tpd, ModelList tpi, ScriptState state, int unused) {
        try {
            String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            // When findSuffix finds a match, the last character is dropped; the remaining text is
            // then turned into script arguments, and the definition is flagged to use scripts.
            if (ScriptParser.findSuffix(text, state, (byte) -17) != null)
                text = text.substring(0, text.length() - 1);
            tpd.inputText = XpTable.popScriptArgs(text, state, (byte) 29);
            tpd.usesScripts = true;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.ob(" + ')');
        }
    }

    static ActiveDialog pendingEvent;

    static final void pushStatValue(ScriptState state, byte unused) {
        try {
            int typeId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // Pops a definition id and pushes that definition's version, loading the definition
            // through the config loader.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = DataType.configLoader.loadDefinition(typeId, -881535489).version * 492445171;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.up(" + ')');
        }
    }

    static final void pushLocalized(ScriptState state, byte unused) {
        try {
            int code = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ChatMessages.getCount(code);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.aec(" + ')');
        }
    }

    public static boolean isOddModeValue(int val, byte unused) {
        try {
            // True only for 1, 3 and 5; 7 or any other value gives false.
            return val == 1 || 3 == val || val == 5;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ek.h(" + ')');
        }
    }

}
