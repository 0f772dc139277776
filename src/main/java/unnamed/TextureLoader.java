/*
 * Builds a cubemap for a state-table entry through the owner's createCubemap and keeps the result.
 * Both loader methods look up the entry at index and copy its first six values as face ids. Every
 * id must be non-negative and reported ready by the owner's lighting source. Each face is then
 * sampled into the static faceData array and length-checked before size, flag and faces go to the
 * owner. A null at any step leaves cache unset so the next call starts over, and after a success
 * both methods return the same object.
 */
package unnamed;

public class TextureLoader extends TextureSource {
    TextureLoader(ComponentContext owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    SceneObserver loadTexture() {
        if(this.cache == null) {
            LightingSource lighting = this.owner.lightingSource;
            ClientState state = this.owner.stateTable.getEntry(this.index, (byte) 100);
            // A missing entry, or one without values, yields null and leaves cache unset.
            if (state == null) {
                return null;
            }

            if(state.values == null) {
                return null;
            }

            // state.values must hold at least six entries, one face id each.
            faceIds[0] = state.values[0];
            faceIds[1] = state.values[1];
            faceIds[2] = state.values[2];
            faceIds[3] = state.values[3];
            faceIds[4] = state.values[4];
            faceIds[5] = state.values[5];

            // All six readiness checks finish before the first sample, so a partly ready set
            // returns null without sampling anything.
            for(int i = 0; i < 6; ++i) {
                if(faceIds[i] < 0) {
                    return null;
                }

                if(!lighting.isReady(faceIds[i], ScriptOps9.ZERO, 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, 1414669366)) {
                    return null;
                }
            }

            for(int i = 0; i < 6; ++i) {
                faceData[i] = lighting.sampleAmbient(faceIds[i], 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, (byte)0);
                if(faceData[i] == null) {
                    return null;
                }

                // A face is accepted only when its array length equals the size value squared; for
                // example, a size of 32 needs 1024 ints.
                if(faceData[i].length != state.textureSize * 1258448799 * (state.textureSize * 1258448799)) {
                    return null;
                }
            }

            // Construction is left to the owner; only the checked faces, size and a flag reduced
            // to zero or non-zero are passed in.
            this.cache = this.owner.createCubemap(state.textureSize * 1258448799, state.flags != 0, faceData);
        }

        return this.cache;
    }

    @Override
    SceneObserver loadTextureAlt() {
        // Same as loadTexture apart from the lookup and readiness arguments; it reads and fills
        // the same cache field.
        if(this.cache == null) {
            LightingSource lighting = this.owner.lightingSource;
            ClientState state = this.owner.stateTable.getEntry(this.index, (byte) 79);
            if(state == null) {
                return null;
            }

            if(state.values == null) {
                return null;
            }

            faceIds[0] = state.values[0];
            faceIds[1] = state.values[1];
            faceIds[2] = state.values[2];
            faceIds[3] = state.values[3];
            faceIds[4] = state.values[4];
            faceIds[5] = state.values[5];

            for(int i = 0; i < 6; ++i) {
                if(faceIds[i] < 0) {
                    return null;
                }

                if(!lighting.isReady(faceIds[i], ScriptOps9.ZERO, 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, 1334971739)) {
                    return null;
                }
            }

            for(int i = 0; i < 6; ++i) {
                faceData[i] = lighting.sampleAmbient(faceIds[i], 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, (byte)0);
                if(faceData[i] == null) {
                    return null;
                }

                if(faceData[i].length != state.textureSize * 1258448799 * (state.textureSize * 1258448799)) {
                    return null;
                }
            }

            this.cache = this.owner.createCubemap(state.textureSize * 1258448799, state.flags != 0, faceData);
        }

        return this.cache;
    }

    final int index;
    final ComponentContext owner;
    /**
     * Scratch arrays shared by all TextureLoader instances and refilled on every build attempt.
     */
    static final int[][] faceData = new int[6][];
    static final int[] faceIds = new int[6];
    SceneObserver cache;
}
