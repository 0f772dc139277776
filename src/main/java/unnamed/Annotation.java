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

	/**
	 * One area file of the map archive's "details" group (id = file id): its name, then the zoom
	 * percentage (byte), the packed centre (int) and the origin and far-edge tiles (four shorts).
	 */
	Annotation(int id, ByteBuffer2 buffer) {
		this.groupId = id * -1104041935;
		this.name = buffer.readString(1365646129);
		this.zoomLevel = buffer.readUnsignedByte(-1141459668) * 1694815141;
		this.centerX = buffer.readIntBE((byte) 1) * -2111310469;
		this.originTileX = buffer.readUnsignedShort((byte) 1) * -90661231;
		this.originTileY = buffer.readUnsignedShort((byte) 1) * 1898227945;
		this.widthTiles = buffer.readUnsignedShort((byte) 1) * -1258407529;
		this.heightTiles = buffer.readUnsignedShort((byte) 1) * -705927887;
	}

	/** Whether the map tile lies inside the area's bounds. */
	boolean contains(int x, int y) {
		return x >= 457630321 * this.originTileX && x <= 436721191 * this.widthTiles
				&& y >= -432361639 * this.originTileY && y <= -1917135919 * this.heightTiles;
	}

	/**
	 * Places map tile (x, y) in the area: out[0] the plane (0), out[1] and out[2] the map
	 * coordinates, which are the tile's own (the map is drawn in world tiles).
	 */
	void resolveTile(int x, int y, int[] out, int guard) {
		out[0] = 0;
		out[1] = x;
		out[2] = y;
	}

	/** Like resolveTile for a tile on the given plane; false when the tile lies outside the area. */
	boolean resolvePath(int plane, int x, int y, int[] out, int guard) {
		if (!this.contains(x, y)) {
			return false;
		}
		this.resolveTile(x, y, out, guard);
		out[0] = plane;
		return true;
	}
}
