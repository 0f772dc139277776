/*
 * Keeps a mode of 0, 1 or 2 and clamps it against another setting that it reads through
 * saveState.fog. The field value holds the mode multiplied by -390274079, and every read
 * multiplies it by 1484431393, so each write and read must keep that pairing. The fixed overrides
 * give the base class a default and initial mode of 2, and they report 1 from getMode, checkState
 * and getModeFor. The validate and normalize methods repeat one two-step clamp and differ only in
 * the key passed to getValue.
 */
package unnamed;

public class ModeSelector extends Ticker {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;

    /**
     * assignValue and storeValue write the same way, and getModeValue and currentMode read the
     * field back with the matching multiplier.
     */
    @Override
    void assignValue(int value) {
        this.value = value * -390274079;
    }

    @Override
    int getDefaultValue(int value) {
        try {
            // The result is 2 for every argument, so each validate method sends an out-of-range
            // mode to 2.
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "aih.v(" + ')');
        }
    }

    @Override
    int resetValue() {
        return 2;
    }

    @Override
    void setValue(int value, byte b) {
        try {
            this.value = -390274079 * value;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aih.a(").append(')').toString());
        }
    }

    @Override
    int checkState(int i) {
        return 1;
    }

    public ModeSelector(int value, SaveState modeconfig) {
        super(value, modeconfig);
    }

    @Override
    int defaultValue() {
        return 2;
    }

    @Override
    int initialValue() {
        return 2;
    }

    @Override
    int getMode(int value, int value2) {
        try {
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aih.t(").append(')').toString());
        }
    }

    public ModeSelector(SaveState modeconfig) {
        super(modeconfig);
    }

    @Override
    void storeValue(int value) {
        this.value = value * -390274079;
    }

    /**
     * The argument is ignored, and the result is the same as currentMode.
     */
    public int getModeValue(int value) {
        try {
            return this.value * 1484431393;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aih.r(").append(')').toString());
        }
    }

    /**
     * First, when the settings report mode 2 and the current mode is 2, it drops to 1. Then any
     * value outside 0..2 becomes getDefaultValue(), which is 2. Because of that order, with settings at
     * 2 a mode of 7 becomes 2 on this call and becomes 1 only on the next call. A mode of 0 passes
     * both checks.
     */
    public void validateModeA() {
        if (saveState.fog.getValue(147918632) == 2 && 2 == value * 1484431393) {
            // Storing the bare multiplier is the same as assignValue(1).
            value = -390274079;
        }
        if (value * 1484431393 < 0 || value * 1484431393 > 2) {
            value = -390274079 * getDefaultValue(727043693);
        }
    }

    @Override
    int getModeFor(int i) {
        return 1;
    }

    /**
     * The steps match validateModeA, but the setting is read with key -112431645, so the drop from
     * 2 to 1 depends on whatever that key returns.
     */
    public void normalizeMode(byte b) {
        try {
            if (saveState.fog.getValue(-112431645) == 2 && 2 == value * 1484431393) {
                value = -390274079;
            }
            if (value * 1484431393 < 0 || value * 1484431393 > 2) {
                value = -390274079 * getDefaultValue(727043693);
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aih.f(").append(')').toString());
        }
    }

    /**
     * The steps are the same as validateModeA, and only the settings key passed to getValue
     * differs.
     */
    public void validateModeB() {
        if (saveState.fog.getValue(-979864880) == 2 && 2 == 1484431393 * value) {
            value = -390274079;
        }
        if (value * 1484431393 < 0 || value * 1484431393 > 2) {
            value = getDefaultValue(727043693) * -390274079;
        }
    }

    public void validateModeC() {
        if (saveState.fog.getValue(1078015612) == 2 && 2 == 1484431393 * value) {
            value = -390274079;
        }
        if (value * 1484431393 < 0 || value * 1484431393 > 2) {
            value = getDefaultValue(727043693) * -390274079;
        }
    }

    /**
     * After any validate or normalize call, the value returned here lies in 0..2.
     */
    public int currentMode() {
        return value * 1484431393;
    }
}
