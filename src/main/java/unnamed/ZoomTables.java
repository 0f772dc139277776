package unnamed;

/**
 * The pixel offsets of the tiles of one 64-tile map block at a zoom level (half the pixels a tile
 * takes, as Runtime.zoomHalf): offsets[i] is where tile i of the block starts. One table per level,
 * made on first use.
 */
public class ZoomTables {
	static ZoomTables[] tables = new ZoomTables[17];

	final int level;
	final int[] offsets = new int[65];

	ZoomTables(int level) {
		this.level = level;
		for (int i = 0; i < this.offsets.length; ++i) {
			this.offsets[i] = i * level * 2;
		}
	}

	static ZoomTables forLevel(int level, int guard) {
		if (level < 0 || level >= tables.length) {
			return new ZoomTables(level);
		}
		if (tables[level] == null) {
			tables[level] = new ZoomTables(level);
		}
		return tables[level];
	}
}
