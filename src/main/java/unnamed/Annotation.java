package unnamed;

/**
 * A world-map area: its archive group and name, the zoom it opens at, its bounds in map tiles
 * (origin, width, height) and its centre, packed as x << 14 | y. Int fields are kept multiplied
 * and read through the constants Runtime uses.
 */
public class Annotation {
	int groupId;
	String name;
	int zoomLevel;
	int centerX;
	int originTileX;
	int originTileY;
	int widthTiles;
	int heightTiles;
}
