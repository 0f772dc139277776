// Stand-in: the texture source; textures are not built from the archives, each is blank and ready at once.
package unnamed;

/**
 * The texture source the toolkits and the scene's effects take their textures from, made by the
 * start-up loader from the texture definition and texture sprite archives. How a texture is built
 * from those archives is not in the tree, so every texture is ready at once and blank: transparent
 * pixels of the asked size, in the asked form (ints, or four floats a pixel).
 */
public class ScriptDispatcher implements LightingSource {

	final FileStore2 definitions;
	final FileStore2 sprites;

	public ScriptDispatcher(FileStore2 definitions, FileStore2 sprites) {
		this.definitions = definitions;
		this.sprites = sprites;
	}

	@Override
	public float[] sampleColor(int textureId, float brightness, int width, int height, boolean flag) {
		return new float[width * height * 4];
	}

	@Override
	public float[] sampleTint(int textureId, float brightness, int width, int height, boolean flag, byte guard) {
		return new float[width * height * 4];
	}

	@Override
	public int[] sampleDirect(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleAmbient(int textureId, float brightness, int width, int height, boolean flag, byte guard) {
		return new int[width * height];
	}

	@Override
	public int[] sampleNormals(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleDepth(int textureId, float brightness, int width, int height, boolean flag) {
		return new int[width * height];
	}

	@Override
	public int[] sampleMixed(int textureId, float brightness, int width, int height, boolean flag, int guard) {
		return new int[width * height];
	}

	/** Nothing is kept between calls, so there is nothing to clear. */
	@Override
	public void clearSamples(int flagMask) {
	}

	@Override
	public boolean isReady(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag, int guard) {
		return true;
	}

	@Override
	public boolean testVisible(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag) {
		return true;
	}

	@Override
	public boolean testShadow(int textureId, ScriptOps9 form, float brightness, int width, int height, boolean flag) {
		return true;
	}

	/** Nothing is kept between calls, so there is nothing to flush. */
	@Override
	public void flushSamples() {
	}
}
