/*
 * Holds per-model data for an object: model ids with matching weights, two three-element int
 * arrays per model, and two optional short arrays of replacement values. One constructor takes the
 * arrays as given, while the other copies ids and replacement arrays from a LocType. Two static
 * script handlers read their argument from the int stack and write a result back into the same
 * slot. rotateCoord maps a coordinate under a quarter-turn rotation.
 */
package unnamed;

public class ModelData2 {
    public int[] indices;
    int[][] cornerOffsets;
    float[] weights;
    int[][] cornerIndices;
    public long seed;
    public short[] colorsA;
    public short[] colorsB;

    /**
     * Keeps references to the given arrays without copying, so later changes made by the caller
     * show through; the seed is stored scaled.
     */
    public ModelData2(long seedValue, int[] indices, float[] weights, int[][] cornerIndices, int[][] cornerOffsets, short[] colorsA, short[] colorsB) {
        try {
            this.seed = -9065992420947352903L * seedValue;
            this.indices = indices;
            this.weights = weights;
            this.cornerIndices = cornerIndices;
            this.cornerOffsets = cornerOffsets;
            this.colorsA = colorsA;
            this.colorsB = colorsB;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yy.<init>(" + ')');
        }
    }

    /**
     * usePrimary selects modelIds, otherwise alternateIds is used; weights and both corner arrays
     * are sized to that count and start zeroed. Example: three alternate ids give weights of
     * length 3 and corner arrays of 3 by 3.
     */
    public ModelData2(LocType source, boolean usePrimary) {
        try {
            if (usePrimary) {
                this.indices = new int[source.modelIds.length];
                this.weights = new float[source.modelIds.length];
                this.cornerIndices = new int[source.modelIds.length][3];
                this.cornerOffsets = new int[source.modelIds.length][3];
                System.arraycopy(source.modelIds, 0, this.indices, 0, this.indices.length);
            } else {
                this.indices = new int[source.alternateIds.length];
                this.weights = new float[source.alternateIds.length];
                this.cornerIndices = new int[source.alternateIds.length][3];
                this.cornerOffsets = new int[source.alternateIds.length][3];
                System.arraycopy(source.alternateIds, 0, this.indices, 0, this.indices.length);
            }

            // Replacement arrays are copied, so this object never shares them with source; a
            // missing array leaves colorsA or colorsB null.
            if (source.recolorTo != null) {
                this.colorsA = new short[source.recolorTo.length];
                System.arraycopy(source.recolorTo, 0, this.colorsA, 0, this.colorsA.length);
            }

            if (source.retextureTo != null) {
                this.colorsB = new short[source.retextureTo.length];
                System.arraycopy(source.retextureTo, 0, this.colorsB, 0, this.colorsB.length);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yy.<init>(" + ')');
        }
    }

    /**
     * Pops an NPC id and pushes its scaled animSeqId into the same slot, leaving the stack depth
     * unchanged.
     */
    static final void pushScriptValue(ScriptState state, byte guard) {
        try {
            state.intStackSize -= 1649055365;
            NpcDefinition npc = AbstractEngine.resolve(state.intStack[2086400589 * state.intStackSize], -633788567);
            state.intStackSize += 1649055365;
            state.intStack[state.intStackSize * 2086400589 - 1] = npc.animSeqId * -889799159;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yy.sn(" + ')');
        }
    }

    public static int rotateCoord(int x, int y, int rotation, byte guard) {
        try {
            // Masking keeps any int in the range 0 to 3, so negative or large rotations wrap, and
            // -1 becomes 3. Example: x=100, y=200 and rotation 6 give 6&3=2, which returns
            // 4095-100=3995.
            rotation &= 3;
            if (rotation == 0) {
                return x;
            } else if (rotation == 1) {
                return y;
            } else {
                return 2 == rotation ? 4095 - x : 4095 - y;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yy.h(" + ')');
        }
    }

    static final void applyScriptFunction(ScriptState state, byte guard) {
        try {
            // This takes one level and gives back the experience it needs in the same slot, so the
            // net stack depth is unchanged.
            state.intStackSize -= 1649055365;
            int id = state.intStack[state.intStackSize * 2086400589];
            state.intStackSize += 1649055365;
            state.intStack[state.intStackSize * 2086400589 - 1] = XpTable.standard.xpForLevel(id, (byte) 125);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yy.uh(" + ')');
        }
    }
}
