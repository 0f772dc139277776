/*
 * Declares a source of per-location lighting samples. Each sample method takes a range, an
 * intensity, world X and Z and a regenerate flag, and returns a float or int array. The boolean
 * tests take a face index and a ScriptOps9 direction. clearSamples takes a flag mask, and
 * flushSamples takes no arguments.
 */
package unnamed;

public interface LightingSource {
	float[] sampleColor(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate);

	float[] sampleTint(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate, byte unused);

	int[] sampleDirect(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate);

	int[] sampleAmbient(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate, byte unused);

	int[] sampleNormals(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate);

	int[] sampleDepth(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate);

	int[] sampleMixed(int lightSourceRange, float lightSourceIntensity, int worldX, int worldZ, boolean forceRegenerate, int unused);

	void clearSamples(int flagMask);

	/**
	 * isReady takes one more int parameter than testVisible and testShadow, which otherwise share
	 * its parameter list.
	 */
	boolean isReady(int faceIndex, ScriptOps9 faceDirection, float worldX, int worldZ, int lightSourceRange, boolean lightSourceIntensity, int forceRegenerate);

	boolean testVisible(int faceIndex, ScriptOps9 faceDirection, float worldX, int worldZ, int lightSourceRange, boolean lightSourceIntensity);

	boolean testShadow(int faceIndex, ScriptOps9 faceDirection, float worldX, int worldZ, int lightSourceRange, boolean lightSourceIntensity);

	void flushSamples();
}
