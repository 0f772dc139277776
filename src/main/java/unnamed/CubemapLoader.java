/*
 * Builds a six-face cubemap from the state-table entry at this loader's slot and keeps the result
 * in the instance. Each loader method copies six face ids from the entry and requires each id to
 * be non-negative and reported ready by the owner's lighting source. It then samples every face
 * into the shared static faceData array and checks each face's length before constructing the
 * GlCubemap. A failed step returns null without setting cached, so a later call starts over; once
 * built, the same cubemap is returned. The three loader methods differ only in the byte and int
 * arguments they pass along.
 */
package unnamed;

public class CubemapLoader extends CubemapSource {

   final int slot;
   final RenderContext owner;
   /**
    * Static scratch arrays shared by every CubemapLoader instance; they hold the ids and pixel
    * arrays of the face set being built and are overwritten by the next build attempt.
    */
   static final int[][] faceData = new int[6][];
   static final int[] faceIds = new int[6];
   /**
    * Stays null until a full build succeeds; the null check at the top of each loader method is
    * what makes a successful result stick.
    */
   GlCubemap cached;


    @Override
    GlCubemap loadCubemap() {
        if(this.cached == null) {
            LightingSource lighting = this.owner.lightingSource;
            ClientState state = this.owner.stateTable.getEntry(this.slot, (byte)45);

            int i;
            // No entry for this slot means there is nothing to build yet; null is returned and
            // cached stays null, so the next call looks the entry up again.
            if(state == null) {
                return null;
            }

            if(state.values == null) {
                return null;
            }

            // Only the first six values are read, one per cube face, so state.values must hold at
            // least six entries.
            faceIds[0] = state.values[0];
            faceIds[1] = state.values[1];
            faceIds[2] = state.values[2];
            faceIds[3] = state.values[3];
            faceIds[4] = state.values[4];
            faceIds[5] = state.values[5];

            // The readiness pass covers all six faces before any sampling, so no face is sampled
            // unless the whole set is ready; a negative id counts as an unset face and aborts the
            // build.
            for(i = 0; i < 6; ++i) {
                if(faceIds[i] < 0) {
                    return null;
                }

                if(!lighting.isReady(faceIds[i], ScriptOps9.ZERO, 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, -1730113600)) {
                    return null;
                }
            }

            for(i = 0; i < 6; ++i) {
                // The same size value is passed as both width and height, so every face is square.
                faceData[i] = lighting.sampleAmbient(faceIds[i], 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, (byte)0);
                if(faceData[i] == null) {
                    return null;
                }

                // A face is accepted only if its array holds exactly the size value squared; for
                // example, a size of 64 requires 4096 ints.
                if(faceData[i].length != state.textureSize * 1258448799 * (state.textureSize * 1258448799)) {
                    return null;
                }
            }

            // Only whether state.flags is zero or non-zero matters here. The shared static
            // faceData array is what gets passed in.
            this.cached = new GlCubemap(this.owner, TextureTarget.DEFAULT, ScriptRunner.BYTE, state.textureSize * 1258448799, state.flags != 0, faceData);
        }

        return this.cached;
    }

    @Override
    GlCubemap loadCubemapBack() {
        // Same steps as loadCubemap with different lookup and readiness arguments; it reads and
        // fills the same cached field, so whichever method builds first supplies the result for
        // all three.
        if(this.cached == null) {
            LightingSource lighting = this.owner.lightingSource;
            ClientState state = this.owner.stateTable.getEntry(this.slot, (byte)25);

            int i;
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

            for(i = 0; i < 6; ++i) {
                if(faceIds[i] < 0) {
                    return null;
                }

                if(!lighting.isReady(faceIds[i], ScriptOps9.ZERO, 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, 1658814756)) {
                    return null;
                }
            }

            for(i = 0; i < 6; ++i) {
                faceData[i] = lighting.sampleAmbient(faceIds[i], 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, (byte)0);
                if(faceData[i] == null) {
                    return null;
                }

                if(faceData[i].length != state.textureSize * 1258448799 * (state.textureSize * 1258448799)) {
                    return null;
                }
            }

            this.cached = new GlCubemap(this.owner, TextureTarget.DEFAULT, ScriptRunner.BYTE, state.textureSize * 1258448799, state.flags != 0, faceData);
        }

        return this.cached;
    }


    @Override
    GlCubemap loadCubemapFront() {
        // Same steps again with its own lookup and readiness arguments, sharing the cached field
        // with the other two loader methods.
        if(this.cached == null) {
            LightingSource lighting = this.owner.lightingSource;
            ClientState state = this.owner.stateTable.getEntry(this.slot, (byte)41);

            int i;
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

            for(i = 0; i < 6; ++i) {
                if(faceIds[i] < 0) {
                    return null;
                }

                if(!lighting.isReady(faceIds[i], ScriptOps9.ZERO, 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, -1174814563)) {
                    return null;
                }
            }

            for(i = 0; i < 6; ++i) {
                faceData[i] = lighting.sampleAmbient(faceIds[i], 1.0F, state.textureSize * 1258448799, state.textureSize * 1258448799, false, (byte)0);
                if(faceData[i] == null) {
                    return null;
                }

                if(faceData[i].length != state.textureSize * 1258448799 * (state.textureSize * 1258448799)) {
                    return null;
                }
            }

            this.cached = new GlCubemap(this.owner, TextureTarget.DEFAULT, ScriptRunner.BYTE, state.textureSize * 1258448799, state.flags != 0, faceData);
        }

        return this.cached;
    }


    /**
     * Nothing is built here; the first loader call does the work.
     */
    CubemapLoader(RenderContext owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }
}
