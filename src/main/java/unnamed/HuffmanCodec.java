package unnamed;

/**
 * The bit-level compression of chat text. The table holds one code length per byte value (0 for
 * a value that cannot occur); codes are assigned canonically: shorter codes first, equal lengths
 * in byte-value order, each the previous code plus one. Bits are packed most significant first.
 * PacketWriter moves length-prefixed strings through it.
 */
public class HuffmanCodec {
	final int[] codes;
	final byte[] lengths;
	// Decoding tree: node n has children tree[2n] (bit 0) and tree[2n + 1] (bit 1); a negative
	// entry -(value + 1) is a leaf, 0 a missing branch.
	int[] tree;

	HuffmanCodec(byte[] table) {
		this.lengths = table;
		this.codes = new int[table.length];
		int count = 0;
		for (int value = 0; value < table.length; value++) {
			if (table[value] != 0) {
				count++;
			}
		}
		this.tree = new int[Math.max(2, 4 * count + 2)];
		int next = 1;
		int code = 0;
		int previous = 0;
		for (int length = 1; length <= 32; length++) {
			for (int value = 0; value < table.length; value++) {
				if ((table[value] & 255) != length) {
					continue;
				}
				code <<= length - previous;
				previous = length;
				this.codes[value] = code;
				int node = 0;
				for (int bit = length - 1; bit > 0; bit--) {
					int slot = 2 * node + (code >>> bit & 1);
					if (this.tree[slot] <= 0) {
						this.tree[slot] = next++;
						this.grow(next);
					}
					node = this.tree[slot];
				}
				this.tree[2 * node + (code & 1)] = -(value + 1);
				code++;
			}
		}
	}

	private void grow(int nodes) {
		if (2 * nodes + 2 > this.tree.length) {
			this.tree = java.util.Arrays.copyOf(this.tree, 2 * this.tree.length + 2);
		}
	}

	/**
	 * Compresses length bytes of source from offset into dest at destOffset; returns the number
	 * of bytes written (the last one padded with zero bits).
	 */
	int write(byte[] source, int offset, int length, byte[] dest, int destOffset, int guard) {
		int bitPosition = destOffset * 8;
		for (int i = offset; i < offset + length; i++) {
			int value = source[i] & 255;
			int bits = this.lengths[value] & 255;
			int code = this.codes[value];
			for (int bit = bits - 1; bit >= 0; bit--) {
				int index = bitPosition >> 3;
				if ((bitPosition & 7) == 0) {
					dest[index] = 0;
				}
				if ((code >>> bit & 1) != 0) {
					dest[index] |= (byte) (128 >>> (bitPosition & 7));
				}
				bitPosition++;
			}
		}
		return (bitPosition + 7) / 8 - destOffset;
	}

	/**
	 * Decompresses length bytes into dest from destOffset, reading source from offset; returns
	 * the number of source bytes used.
	 */
	int read(byte[] source, int offset, byte[] dest, int destOffset, int length, int guard) {
		if (length == 0) {
			return 0;
		}
		int bitPosition = offset * 8;
		int node = 0;
		int written = 0;
		while (written < length) {
			int bit = source[bitPosition >> 3] >>> 7 - (bitPosition & 7) & 1;
			bitPosition++;
			int entry = this.tree[2 * node + bit];
			if (entry < 0) {
				dest[destOffset + written++] = (byte) (-entry - 1);
				node = 0;
			} else if (entry == 0) {
				throw new IllegalStateException("bad code");
			} else {
				node = entry;
			}
		}
		return (bitPosition + 7) / 8 - offset;
	}
}
