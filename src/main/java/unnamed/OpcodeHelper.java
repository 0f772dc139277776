/*
 * Holds three size fields and a static thread count alongside static script operations and bit
 * helpers. The script operations pop ints from a ScriptState or pick its active frame and pass the
 * results to other handlers. The helpers test for a power of two and pick a step value by
 * direction, and runtime failures are rethrown through SegmentState.wrapException.
 */
package unnamed;

public class OpcodeHelper {
    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public static int threadCount;

    static final void executeSpecialOp(ScriptState state, int unused) {
        try {
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The popped value is used twice: whole for AbstractEngine.resolve, and shifted right
            // by 16 as the KeyCodec.groups index. For example, 0x00050003 selects groups[5], and a
            // negative value gives a negative index and throws.
            PathChecker.opSetPosition(AbstractEngine.resolve(value, 150490519), KeyCodec.groups[value >> 16], state, (byte) 12);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.fv(" + ')');
        }
    }

    static final void executeTooltipOp(ScriptState state, byte unused) {
        try {
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptOpcodes.popStringInto(frame.location, frame.region, state, (byte) 0);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.jl(" + ')');
        }
    }

    public static boolean isPowerOfTwo(int value, int unused) {
        try {
            // value & -value keeps only the lowest set bit: 8 & -8 is 8, so the result is true,
            // while 6 & -6 is 2, so it is false. Zero and Integer.MIN_VALUE also return true.
            return value == (value & -value);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.h(" + ')');
        }
    }

    static int pickTableValue(int id, int index, int unused) {
        try {
            // Only the two diagonal flag ids take diagStepX. index & 3 wraps into 0..3, so 5 reads
            // slot 1 and -1 reads slot 3.
            return id != -1431049271 * Flags.DECOR_DIAGONAL_OFFSET.value && id != -1431049271 * Flags.WALL_DIAGONAL.value ? MapSceneBuilder.stepX[index & 3] : MapSceneBuilder.diagStepX[index & 3];
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.by(" + ')');
        }
    }

    public static void queueMessage(String message, boolean ignoreErrors, int unused) {
        try {
            // Acts only when client.gameState times the constant is 16 and neither a dialog nor a
            // prompt is showing; otherwise the message is dropped.
            if (16 != 2088456883 * client.gameState) {
                return;
            }

            if (DialogState.isOpen((byte) -31) || PromptHandler.isShowing((byte)1)) {
                return;
            }

            // The text and the flag are stored before the switch to state 15.
            LoginManager.queuedText = message;
            LoginManager.queuedFlag = ignoreErrors;
            ClientController.setClientState(15, (byte) 115);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.p(" + ')');
        }
    }

    static final void invokeHookOp(ScriptState state, int unused) {
        try {
            HookRunner.runHook(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 159083879), state, -882345604);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "is.kv(" + ')');
        }
    }
}
