package unnamed;

/**
 * Fixed set of tiers with codes 0 to 5. MASTER (code 4) is the only one whose hash methods return -1.
 */
public class BlendTier {
	/** Made by the start-up loader. */
    public static ClientSource source;
    /**
     * The y of the point the server flags (the flag packet, ScriptOps5), in fine scene units; -1 when
     * cleared. Stored as value * -2099069843; its x is ConditionGate.timerTicks.
     */
    static int tickCount;
    public static int sharedCounter;
    // Kept in encoded form; multiplying by 1629101061 restores the value.
    final int code;

    static final BlendTier AMBIENCE = new BlendTier(3);

    static final BlendTier THEME = new BlendTier(2);

    int computeHash(int val) {
        try {
            // Identity check: only the MASTER instance itself yields -1, not another tier built with
            // code 4.
            if (MASTER == this)
                return -1;
            // For any tier but MASTER the result is the restored code with bit 24 set, so THEME gives
            // 0x1000002 and EFFECTS gives 0x1000000.
            return 0x1000000 | code * 1629101061;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ei.v(" + ')');
        }
    }

    int hashValue() {
        if (MASTER == this)
            return -1;
        return 0x1000000 | code * 1629101061;
    }

    int packedHash() {
        if (MASTER == this)
            return -1;
        return 0x1000000 | code * 1629101061;
    }

    static final BlendTier MUSIC = new BlendTier(1);

    static final BlendTier EFFECTS = new BlendTier(0);

    BlendTier(int code) {
        try {
            this.code = -169979699 * code;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ei.<init>(" + ')');
        }
    }

    int flagHash() {
        if (MASTER == this)
            return -1;
        return 0x1000000 | code * 1629101061;
    }

    static final BlendTier VOICE = new BlendTier(5);

    static final BlendTier MASTER = new BlendTier(4);

    int nonEmptyHash() {
        if (MASTER == this)
            return -1;
        return 0x1000000 | code * 1629101061;
    }

    int emptyHash() {
        if (MASTER == this)
            return -1;
        return 0x1000000 | code * 1629101061;
    }

    static final void runStringOp(ScriptState state, int unused) {
        try {
            // Consumes one string from the string stack and pushes nothing.
            MiscUtil.addFriend((String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345], 501537760);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ei.xa(" + ')');
        }
    }

    static final void pushClientState(ScriptState state, int unused) {
        try {
            // Two pushes in a row: clientFlags ends on top, so a consumer pops it before
            // clientState.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.clientState;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.clientFlags;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ei.aqp(" + ')');
        }
    }

}
