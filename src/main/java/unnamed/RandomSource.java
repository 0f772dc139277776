package unnamed;

import java.util.Random;

/**
 * Seeded gradient noise in three dimensions for NoiseGenerator. The lattice gradients come from a
 * permutation of 0..255 shuffled with the seed, so one seed always gives the same noise. Lattice
 * points wrap at the period being sampled (scale times size), so a texture made from it tiles.
 */
public class RandomSource implements NoiseSource {
	final int[] permutation = new int[512];

	public RandomSource(int seed) {
		Random random = new Random(seed);
		int[] values = new int[256];
		for (int i = 0; i < 256; i++) {
			values[i] = i;
		}
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = values[i];
			values[i] = values[j];
			values[j] = swap;
		}
		for (int i = 0; i < 512; i++) {
			this.permutation[i] = values[i & 255];
		}
	}

	@Override
	public void fill(int z, int width, int height, int depth, float scaleX, float scaleY, float scaleZ, float amplitude,
			float[] out, int offset) {
		int periodX = Math.max(1, Math.round(scaleX * width));
		int periodY = Math.max(1, Math.round(scaleY * height));
		int periodZ = Math.max(1, Math.round(scaleZ * depth));
		float sampleZ = z * scaleZ;
		for (int y = 0; y < height; y++) {
			float sampleY = y * scaleY;
			for (int x = 0; x < width; x++) {
				out[offset++] = amplitude * this.noise(x * scaleX, sampleY, sampleZ, periodX, periodY, periodZ);
			}
		}
	}

	/** Noise from -1 to 1 at (x, y, z), the lattice wrapping at the three periods. */
	float noise(float x, float y, float z, int periodX, int periodY, int periodZ) {
		int cellX = (int) Math.floor(x);
		int cellY = (int) Math.floor(y);
		int cellZ = (int) Math.floor(z);
		float fx = x - cellX;
		float fy = y - cellY;
		float fz = z - cellZ;
		int x0 = Math.floorMod(cellX, periodX);
		int x1 = Math.floorMod(cellX + 1, periodX);
		int y0 = Math.floorMod(cellY, periodY);
		int y1 = Math.floorMod(cellY + 1, periodY);
		int z0 = Math.floorMod(cellZ, periodZ);
		int z1 = Math.floorMod(cellZ + 1, periodZ);
		float u = fade(fx);
		float v = fade(fy);
		float w = fade(fz);
		float a = lerp(u, grad(this.hash(x0, y0, z0), fx, fy, fz), grad(this.hash(x1, y0, z0), fx - 1, fy, fz));
		float b = lerp(u, grad(this.hash(x0, y1, z0), fx, fy - 1, fz), grad(this.hash(x1, y1, z0), fx - 1, fy - 1, fz));
		float c = lerp(u, grad(this.hash(x0, y0, z1), fx, fy, fz - 1), grad(this.hash(x1, y0, z1), fx - 1, fy, fz - 1));
		float d = lerp(u, grad(this.hash(x0, y1, z1), fx, fy - 1, fz - 1),
				grad(this.hash(x1, y1, z1), fx - 1, fy - 1, fz - 1));
		return lerp(w, lerp(v, a, b), lerp(v, c, d));
	}

	int hash(int x, int y, int z) {
		return this.permutation[this.permutation[this.permutation[x & 255] + (y & 255)] + (z & 255)];
	}

	static float fade(float t) {
		return t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F);
	}

	static float lerp(float t, float a, float b) {
		return a + t * (b - a);
	}

	/** The dot product of (x, y, z) with one of twelve edge gradients picked by the hash. */
	static float grad(int hash, float x, float y, float z) {
		int h = hash & 15;
		float u = h < 8 ? x : y;
		float v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}
}
