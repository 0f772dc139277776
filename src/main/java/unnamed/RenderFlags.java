/*
 * Holds the render switch, a table of named single-bit int constants, and three static helpers.
 * The helpers reset the effect pool for one of three modes, pass the current script frame's
 * location and region to BaseWidget.popStringInto, and read a layout record from a buffer.
 */
package unnamed;

public class RenderFlags {
    /** The render switch the server sets (SET_RENDER_FLAG). */
    static boolean enabled;

    /**
     * Each constant is one bit, 1 << n. Many bits appear under two names, for example flagBit10
     * and flagBit10B, which are both 1024.
     */
    public static final int flagBit3 = 8;
    public static final int flagBit8 = 256;
    public static final int flagBit24 = 16777216;
    public static final int flagBit17 = 131072;
    public static final int flagBit10 = 1024;
    public static final int flagBit10B = 1024;
    public static final int flagBit5B = 32;
    public static final int flagBit25 = 33554432;
    public static final int flagBit26 = 67108864;
    public static final int flagBit21B = 2097152;
    public static final int flagBit21 = 2097152;
    public static final int flagBit23 = 8388608;
    public static final int flagBit16 = 65536;
    public static final int flagBit0 = 1;
    public static final int flagBit9B = 512;
    public static final int flagBit20B = 1048576;
    public static final int flagBit4B = 16;

    public static final int flagBit27 = 134217728;

    public static final int flagBit6 = 64;

    public static final int flagBit18B = 262144;

    public static final int flagBit13 = 8192;

    public static final int flagBit14 = 16384;

    public static final int flagBit1B = 2;

    public static final int flagBit20 = 1048576;

    public static final int flagBit9 = 512;

    public static final int flagBit15B = 32768;

    public static final int flagBit7B = 128;

    public static final int flagBit18 = 262144;

    public static final int flagBit2 = 4;

    public static final int flagBit16B = 65536;

    public static final int flagBit17B = 131072;

    public static final int flagBit19B = 524288;

    public static final int flagBit3B = 8;

    public static final int flagBit2B = 4;

    public static final int flagBit4 = 16;

    public static final int flagBit7 = 128;

    public static final int flagBit01 = 1;

    public static final int flagBit19 = 524288;

    public static final int flagBit2022 = 4194304;

    public static final int flagBit13B = 8192;

    public static final int flagBit22B = 4194304;

    public static final int flagBit12B = 4096;

    public static final int flagBit23B = 8388608;

    public static final int flagBit12 = 4096;

    public static final int flagBit11 = 2048;

    public static final int flagBit11B = 2048;

    public static final int flagBit15 = 32768;

    public static final int flagBit6B = 64;

    public static final int flagBit1 = 2;

    public static final int flagBit5 = 32;

    /**
     * Always throws, so the class is only used through its static members.
     */
    RenderFlags() throws Throwable {
        throw new Error();
    }

    public static void configureSlots(int mode, byte check) {
        try {
            // Any mode outside 0 to 2 falls back to 0; for example, mode 5 is treated as mode 0.
            if (mode < 0 || mode > 2) {
                mode = 0;
            }

            EffectSystem.poolMaskIndex = mode * 1247514503;
            // The new entries array is one longer than the size table entry for the chosen mode,
            // and it replaces the previous array.
            LinkMode.entries = new EntityManager[MaskTable.sizes[521209399 * EffectSystem.poolMaskIndex] + 1];
            // Index and size are zeroed together, so the pool starts empty against the fresh
            // array.
            EffectSystem.poolIndex = 0;
            EffectSystem.poolSize = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ma.n(" + ')');
        }
    }

    static final void drawWidgetState(ScriptState state, int check) {
        try {
            // useSecondary selects secondaryFrame; otherwise primaryFrame is used.
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // Passes the chosen frame's location and region, with the state, to
            // BaseWidget.popStringInto.
            BaseWidget.popStringInto(frame.location, frame.region, state, 1482177679);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ma.jr(" + ')');
        }
    }

    public static SpawnInfo readLayoutRecord(ByteBuffer2 buffer, int check) {
        try {
            // Reads a spawn info and then one extra signed value. It returns a LayoutRecord built
            // from the info's fields plus that value, which the declared return type requires to
            // be a SpawnInfo subtype.
            SpawnInfo info = ServerRequest.readSpawnInfo(buffer, 1138281915);
            int extra = buffer.readMediumSigned(138218573);
            return new LayoutRecord(info.widthA * 1253678633, info.heightA, info.depthA, info.offsetA * 1583677639, info.spanA * 1703137657, extra);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ma.e(" + ')');
        }
    }
}
