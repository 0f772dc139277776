package unnamed;

/**
 * The ground mesh's triangle indices grouped by grid cell, row-major with width cells per row
 * (width stored multiplied, read as width * 845687023 like InterpolatedGrid's). A cell with no
 * triangles holds null. TerrainTileMesh gathers the cells of one tile into an index buffer.
 */
public class TileGrid {
	int width;
	short[][] tileIndices;
}
