package unnamed;

/**
 * The occupancy map TerrainTileMesh shades: one byte per cell, row-major with width cells per
 * row, nonzero where the cell is occupied. A TerrainTileMesh reads a TILE_SIZE square of it plus
 * one cell of border on each side, so the map keeps a one-cell margin around the cells it covers.
 */
public class TerrainMap {
	int width;
	byte[] cells;
}
