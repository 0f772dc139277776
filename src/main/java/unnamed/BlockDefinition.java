package unnamed;

/**
 * One loc placement of a world file (WorldDataLoader.blocks): the tile (plane, x, y), the loc's
 * shape with its layer, and its rotation. SpawnLight plays an animation on the loc found there.
 * Fields are stored multiplied; callers read them with the inverse constants.
 */
public class BlockDefinition {

	/** Plane of the tile (read as originX * 1602197301). */
	int originX;
	/** Tile x (read as originY * 300517053). */
	int originY;
	/** Tile y (read as originZ * 2128951483). */
	int originZ;
	/** The loc's shape; its layer is source.group. */
	LocShape source;
	/** Loc rotation 0..3 (read as mode * -1799439967). */
	int mode;

	/**
	 * Reads the tile packed as one int (plane in the top 4 bits, x and y 14 bits each, as
	 * SceneObjectHeader reads it), then one byte holding shape << 2 | rotation (the map files'
	 * loc attribute byte).
	 */
	BlockDefinition(ByteBuffer2 buffer) {
		int coords = buffer.readIntBE((byte) 1);
		this.originX = (coords >>> 28) * 204817181;
		this.originY = (coords >>> 14 & 0x3fff) * 1204429973;
		this.originZ = (coords & 0x3fff) * 194006131;
		int attributes = buffer.readUnsignedByte(-1880772266);
		this.source = new LocShape(attributes >> 2);
		this.mode = (attributes & 3) * 343894625;
	}

	/**
	 * A block names only a tile, a shape and a rotation: it has no file of its own to wait for,
	 * so it is ready as soon as it is decoded (the world file's other sections do the waiting).
	 */
	boolean isReady(byte guard) {
		return this.source != null;
	}

	/** The area SpriteJob sets on the block (regionX/regionY 0..65535, width/height 0..255); nothing else reads it yet. */
	int regionWidth;
	int regionX;
	int regionY;
	int regionHeight;

	/** Sets the block's area: width, x, y, height (SpriteJob's apply, update and reset hooks). */
	void configure(int width, int x, int y, int height, int guard) {
		this.regionWidth = width;
		this.regionX = x;
		this.regionY = y;
		this.regionHeight = height;
	}

	/**
	 * The loc on the block's tile was changed by a cutscene effect (ActionSync's hooks): the view
	 * of the area is built again so the change shows.
	 */
	void refresh(byte guard) {
		if (client.scene != null) {
			client.scene.getMapView(guard).invalidate(guard);
		}
	}
}
