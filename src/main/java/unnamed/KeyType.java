/*
 * Defines eighteen KeyType constants, indexed 0 to 17, each holding two label groups, a start and
 * end percent and two flags. Static helpers return fresh arrays of those constants in index order,
 * return the three GameContext values, age out the two model caches, and lowercase the top string
 * on a script stack. Class initialization builds the constants in textual order, and SEVENTEEN and
 * NINE are assigned last, in the static block.
 */
package unnamed;

public class KeyType {
    /**
     * Uses the five-argument form: ONE gets DEFAULT_GROUP for both labels, start 2, end 3,
     * showPercent true and timed false.
     */
    static final KeyType ONE = new KeyType(1, Strings.DEFAULT_GROUP, Strings.DEFAULT_GROUP, 2, 3);
    final int endPercent;
    /**
     * Uses the three-argument form: EIGHT gets DEFAULT_GROUP twice and 100 as both its start and
     * end.
     */
    static final KeyType EIGHT = new KeyType(8, Strings.DEFAULT_GROUP, 100);
    static final KeyType THREE = new KeyType(3, Strings.DEFAULT_GROUP, Strings.DEFAULT_GROUP, 3, 4);
    static final KeyType FOUR = new KeyType(4, Strings.DEFAULT_GROUP, 4);
    static final KeyType FIVE = new KeyType(5, Strings.DEFAULT_GROUP, Strings.DEFAULT_GROUP, 4, 5);
    /**
     * Every constant has showPercent true; only SIX and NINE also set timed.
     */
    static final KeyType SIX = new KeyType(6, Strings.DEFAULT_GROUP, Strings.DEFAULT_GROUP, 5, 98, true, true);
    static final KeyType SEVEN = new KeyType(7, Strings.DEFAULT_GROUP, 99);
    static final KeyType TWO = new KeyType(2, Strings.DEFAULT_GROUP, 3);
    static final KeyType TWELVE = new KeyType(12, Strings.ALT_GROUP, Strings.ALT_GROUP, 96, 97);
    static final KeyType TEN = new KeyType(10, Strings.ALT_GROUP, Strings.ALT_GROUP, 92, 93);
    static final KeyType ELEVEN = new KeyType(11, Strings.ALT_GROUP, Strings.ALT_GROUP, 94, 95);
    static final KeyType FOURTEEN = new KeyType(14, Strings.ALT_GROUP, 97);
    static final KeyType THIRTEEN = new KeyType(13, Strings.ALT_GROUP, 97);
    static final KeyType SIXTEEN = new KeyType(16, Strings.ALT_GROUP, 100);
    static final KeyType FIFTEEN = new KeyType(15, Strings.ALT_GROUP, 100);
    static final KeyType NONE = new KeyType(0, Strings.DEFAULT_GROUP, 2);
    static final KeyType SEVENTEEN;
    static {
        SEVENTEEN = new KeyType(17, Strings.ALT_GROUP, 100);
        // NINE is declared further down, but as a blank static final it may be assigned here. It
        // is the only constant whose start percent is 0.
        NINE = new KeyType(9, Strings.ALT_GROUP, Strings.ALT_GROUP, 0, 92, true, true);

    }
    public final int index;
    final Strings activeLabel;
    final Strings doneLabel;
    final int startPercent;
    static final KeyType NINE;
    final boolean showPercent;
    final boolean timed;

    /**
     * Builds a new array on every call, so a caller may change it without affecting the constants
     * or other callers. getValuesForId and getValuesCopy return the same contents.
     */
    static KeyType[] getAllValues() {
        return new KeyType[]{NONE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN};
    }


    KeyType(int index, Strings primaryGroup, Strings secondaryGroup, int minValue, int maxValue) {
        this(index, primaryGroup, secondaryGroup, minValue, maxValue, true, false);
    }

    KeyType(int index, Strings group, int value) {
        this(index, group, group, value, value, true, false);
    }

    /**
     * The stored ints are the arguments times fixed constants. The persistent argument goes to
     * showPercent and reversible goes to timed.
     */
    KeyType(int index, Strings primaryGroup, Strings secondaryGroup, int minValue, int maxValue, boolean persistent, boolean reversible) {
        try {
            this.index = index * -114441587;
            this.activeLabel = primaryGroup;
            this.doneLabel = secondaryGroup;
            this.startPercent = 1031570731 * minValue;
            this.endPercent = 1076801091 * maxValue;
            this.showPercent = persistent;
            this.timed = reversible;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iu.<init>(" + ')');
        }
    }

    static KeyType[] getValuesForId(int unused) {
        try {
            return new KeyType[]{NONE, ONE, TWO, THREE, FOUR, KeyType.FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN};
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iu.v(" + ')');
        }
    }

    static KeyType[] getValuesCopy() {
        return new KeyType[]{NONE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN};
    }

    /**
     * Indexes 0, 1 and 2 give PRIMARY, SECONDARY and TERTIARY; invokeNativeCall indexes this array
     * with a script value.
     */
    public static GameContext[] getTypes(int unused) {
        try {
            return new GameContext[]{GameContext.PRIMARY, GameContext.SECONDARY, GameContext.TERTIARY};
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iu.v(" + ')');
        }
    }

    /**
     * Ages out the small cache and then the large one, each under its own lock, so the two locks
     * are never held at once. A failure on the small cache skips the large one.
     */
    public static void clearCaches(int age, int unused) {
        try {
            synchronized(AnimFrameSet.smallModelCache) {
               AnimFrameSet.smallModelCache.expireAged(age, (byte) 85);
            }

            synchronized(AnimFrameSet.largeModelCache) {
                AnimFrameSet.largeModelCache.expireAged(age, (byte) 35);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iu.d(" + ')');
        }
    }

    /**
     * Pops a string and pushes its lowercase form back into the same slot. toLowerCase uses the
     * default locale, and a null or non-String entry throws and is wrapped.
     */
    static final void pushLowerCaseString(ScriptState state, int unused) {
        try {
            String value = (String) state.stringStack[-237077345 * (state.objectStackSize -= 727162719)];
            state.stringStack[-237077345 * (state.objectStackSize += 727162719) - 1] = value.toLowerCase();
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iu.ace(" + ')');
        }
    }
}
