package unnamed;

import java.util.Random;

/**
 * The shared sampling grid of ToneGenerator: 12-bit fixed-point coordinates (4096 = 1.0) of each
 * row and each sample along a row, and the noise permutation tables the generator blends.
 */
public class SampleGrid {
	/** Samples in a row. */
	static int count;
	/** Each row's coordinate, 0 to 4095. */
	static int[] positions;
	/** Each sample's coordinate along its row, 0 to 4095. */
	static int[] offsets;

	/** Sets the grid up for rows of width samples and height rows. */
	static void prepare(int width, int height, byte unused) {
		if (offsets == null || offsets.length != width) {
			offsets = new int[width];
			for (int i = 0; i < width; i++) {
				offsets[i] = (i << 12) / width;
			}
		}
		if (positions == null || positions.length != height) {
			positions = new int[height];
			for (int i = 0; i < height; i++) {
				positions[i] = (i << 12) / height;
			}
		}
		count = width * -1441157357;
	}

	/**
	 * A permutation of 0..255 drawn from seed, written twice so that an index of up to 510 stays
	 * inside the table.
	 */
	static byte[] buildNoise(int seed, byte unused) {
		byte[] table = new byte[512];
		Random random = new Random(seed);
		for (int i = 0; i < 256; i++) {
			table[i] = (byte) i;
		}
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			byte swap = table[i];
			table[i] = table[j];
			table[j] = swap;
		}
		System.arraycopy(table, 0, table, 256, 256);
		return table;
	}
}
