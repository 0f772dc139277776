package unnamed;

/**
 * Makes a volume of noise for a terrain texture: each sample is the sum of several octaves of
 * smoothed lattice noise, each octave at twice the frequency and persistence times the weight of
 * the one before. Every sample goes to shadeRowA with its index, where a subclass writes it into
 * its pixels in its own format.
 */
public abstract class TextureGenerator {
	final int seed;
	final int octaves;
	final float scaleX;
	final float scaleY;
	final float scaleZ;
	final float persistence;
	/** Each sample v in 0..1 becomes floor + (1 - floor) * v^power; 0 and 1 leave it as it is. */
	final float floor;
	final float power;

	TextureGenerator(int seed, int octaves, int scaleX, int scaleY, int scaleZ, float persistence) {
		this(seed, octaves, scaleX, scaleY, scaleZ, 0.0F, persistence, 1.0F);
	}

	TextureGenerator(int seed, int octaves, int scaleX, int scaleY, int scaleZ, float floor, float persistence,
			float power) {
		this.seed = seed;
		this.octaves = octaves;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
		this.floor = floor;
		this.persistence = persistence;
		this.power = power;
	}

	/** Shades every sample of a width × height × depth volume, slice by slice, row by row. */
	void generate(int width, int height, int depth) {
		int index = 0;
		for (int z = 0; z < depth; z++) {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					float sum = 0.0F;
					float weight = 1.0F;
					float total = 0.0F;
					float frequency = 1.0F;
					for (int octave = 0; octave < this.octaves; octave++) {
						sum += weight * this.noise(x * this.scaleX * frequency / width,
								y * this.scaleY * frequency / height, z * this.scaleZ * frequency / depth, octave);
						total += weight;
						weight *= this.persistence;
						frequency *= 2.0F;
					}
					float value = this.floor + (1.0F - this.floor) * (float) Math.pow(sum / total, this.power);
					this.shadeRowA(index++, (byte) (int) (value * 255.0F));
				}
			}
		}
	}

	/** Smoothed lattice noise in 0..1: hashed corner values blended with a smooth step. */
	float noise(float x, float y, float z, int octave) {
		int x0 = (int) Math.floor(x);
		int y0 = (int) Math.floor(y);
		int z0 = (int) Math.floor(z);
		float fx = smooth(x - x0);
		float fy = smooth(y - y0);
		float fz = smooth(z - z0);
		float value = 0.0F;
		for (int corner = 0; corner < 8; corner++) {
			int dx = corner & 1;
			int dy = corner >> 1 & 1;
			int dz = corner >> 2 & 1;
			float cornerWeight = (dx == 0 ? 1.0F - fx : fx) * (dy == 0 ? 1.0F - fy : fy) * (dz == 0 ? 1.0F - fz : fz);
			value += cornerWeight * this.lattice(x0 + dx, y0 + dy, z0 + dz, octave);
		}
		return value;
	}

	private static float smooth(float t) {
		return t * t * (3.0F - 2.0F * t);
	}

	/** A value in 0..1 fixed by the seed, the octave and the lattice point. */
	private float lattice(int x, int y, int z, int octave) {
		int hash = this.seed * 1013 + octave * 7919 + x * 73856093 ^ y * 19349663 ^ z * 83492791;
		hash ^= hash >>> 13;
		hash *= 1274126177;
		hash ^= hash >>> 16;
		return (hash & 0xffff) / 65535.0F;
	}

	/** Writes one sample into the subclass's pixels. */
	abstract void shadeRowA(int index, byte value);

	void shadeRowB(int index, byte value) {
		this.shadeRowA(index, value);
	}

	void shadeRowC(int index, byte value) {
		this.shadeRowA(index, value);
	}

	void shadeRowD(int index, byte value) {
		this.shadeRowA(index, value);
	}
}
