package unnamed;

/**
 * The occupancy map TerrainTileMesh shades: one byte per cell, row-major with width cells per
 * row, nonzero where the cell is occupied. A TerrainTileMesh reads a TILE_SIZE square of it plus
 * one cell of border on each side, so the map keeps a one-cell margin around the cells it covers.
 */
public class TerrainMap {
	final int width;
	final int height;
	final byte[] cells;

	TerrainMap(int width, int height) {
		this.width = width;
		this.height = height;
		this.cells = new byte[width * height];
	}

}
