package unnamed;

public class Utf8Reader {

	/**
	 * The map area's per-tile settings, [plane][x][y]. Bit 2 on plane 1 marks a bridge tile: the
	 * ground and what stands on it there are taken from the plane above.
	 */
	byte[][][] tileFlags;

	Utf8Reader(byte[][][] tileFlags) {
		this.tileFlags = tileFlags;
	}

	/**
	 * Whether the tile is a bridge tile (bit 2 of its plane-1 settings), so its heights come from one
	 * plane up. A tile outside the area has no settings: the first player update of a login places
	 * the local player before the area is rebuilt around it.
	 */
	boolean isBridge(int x, int y, int guard) {
		if (x < 0 || y < 0 || x >= this.tileFlags[1].length || y >= this.tileFlags[1][x].length) {
			return false;
		}
		return (this.tileFlags[1][x][y] & 2) != 0;
	}

	/**
	 * Whether the tile (x, z) of plane is drawn on the map of floor: a tile of the viewed floor (or
	 * below it) always is, a bridge tile counting one plane lower; a tile of an upper plane only
	 * where its settings mark it visible from below (bit 8).
	 */
	boolean isShown(int floor, int plane, int x, int z, int guard) {
		int effective = this.isBridge(x, z, guard) ? plane - 1 : plane;
		return effective <= floor || (this.tileFlags[plane][x][z] & 8) != 0;
	}

	/**
	 * Decodes length bytes of UTF-8 from offset, the one-, two- and three-byte forms that
	 * Mover.writeUtf8 writes; a malformed sequence gives U+FFFD.
	 */
	static String decode(byte[] data, int offset, int length, int guard) {
		char[] chars = new char[length];
		int count = 0;
		int end = offset + length;
		for (int i = offset; i < end;) {
			int b = data[i++] & 255;
			int ch;
			if (b < 128) {
				ch = b;
			} else if (b >= 192 && b < 224 && i < end && (data[i] & 192) == 128) {
				ch = (b & 31) << 6 | data[i++] & 63;
			} else if (b >= 224 && b < 240 && i + 1 < end && (data[i] & 192) == 128 && (data[i + 1] & 192) == 128) {
				ch = (b & 15) << 12 | (data[i] & 63) << 6 | data[i + 1] & 63;
				i += 2;
			} else {
				ch = 65533;
			}
			chars[count++] = (char) ch;
		}
		return new String(chars, 0, count);
	}
}
