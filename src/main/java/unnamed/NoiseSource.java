package unnamed;

/**
 * A three-dimensional noise function sampled a slice at a time: fill writes width × height samples
 * of slice z into out from offset, each scaled by amplitude, with the coordinates multiplied by the
 * three scales.
 */
public interface NoiseSource {

	void fill(int z, int width, int height, int depth, float scaleX, float scaleY, float scaleZ, float amplitude,
			float[] out, int offset);
}
