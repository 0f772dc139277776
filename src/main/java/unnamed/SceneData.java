package unnamed;

/**
 * The scene graph of the loaded map area: for every plane and tile, the locs placed on it by
 * layer (two wall slots, two wall decoration slots, one ground decoration) and the offset that
 * wall decorations on the tile are drawn at. World units are tiles shifted left by tileShift.
 */
public class SceneData {
	/** log2 of the world units per tile, stored times 1809156787 (read back with -740412293). */
	int tileShift;
	/** Width in tiles, stored times 1186959629 (read back with 2021172677). */
	int sizeX;
	/** Length in tiles, stored times -1208693439 (read back with -983121215). */
	int sizeZ;
	final int planes;

	final SceneNode[][][] wallsA;
	final SceneNode[][][] wallsB;
	final SceneNode[][][] decorationsA;
	final SceneNode[][][] decorationsB;
	final SceneNode[][][] floorDecorations;
	/** Wall decoration offset per tile; 0 where none is set. */
	final int[][][] wallOffsets;
	/** Scenery per tile; an object is listed on every tile of its footprint. Lists are made on first use. */
	final java.util.ArrayList[][][] tileObjects;
	final BlockerSet blockers = new BlockerSet();
	/**
	 * The ground of each plane (heights and drawing), and a second set that fixed entities take their
	 * upper ground from (baseLevels[0]); null until the ground is built.
	 */
	final InterpolatedGrid[] levels;
	final InterpolatedGrid[] baseLevels;
	/** The ambient sound emitters placed with the map, in the order they were added. */
	final java.util.ArrayList sounds = new java.util.ArrayList();
	/**
	 * Per-tile flags of the area around the view, indexed by (tile x - offsetX + offsetBase) and
	 * (tile z - offsetZ + offsetBase). offsetX is read with -862902181, offsetZ with -833368035 and
	 * offsetBase with 1126097487; all start at 0, so a new scene indexes its tiles directly.
	 */
	boolean[][] blockedGrid;
	int offsetX;
	int offsetZ;
	int offsetBase;

	SceneData(int planes, int sizeX, int sizeZ, int tileShift) {
		this.planes = planes;
		this.sizeX = sizeX * 1186959629;
		this.sizeZ = sizeZ * -1208693439;
		this.tileShift = tileShift * 1809156787;
		this.wallsA = new SceneNode[planes][sizeX][sizeZ];
		this.wallsB = new SceneNode[planes][sizeX][sizeZ];
		this.decorationsA = new SceneNode[planes][sizeX][sizeZ];
		this.decorationsB = new SceneNode[planes][sizeX][sizeZ];
		this.floorDecorations = new SceneNode[planes][sizeX][sizeZ];
		this.wallOffsets = new int[planes][sizeX][sizeZ];
		this.tileObjects = new java.util.ArrayList[planes][sizeX][sizeZ];
		this.blockedGrid = new boolean[sizeX][sizeZ];
		this.levels = new InterpolatedGrid[planes];
		this.baseLevels = new InterpolatedGrid[planes];
	}

	/**
	 * Lists the object on every tile of its footprint (minTileX..maxTileX by minTileZ..maxTileZ on
	 * its plane). An object reaching outside the scene is not added, and false is returned.
	 * dynamic is passed as false by every caller.
	 */
	boolean addObject(SceneObject object, boolean dynamic, int guard) {
		int width = this.sizeX * 2021172677;
		int length = this.sizeZ * -983121215;
		if (object.plane < 0 || object.plane >= this.planes || object.minTileX < 0 || object.minTileZ < 0
				|| object.maxTileX >= width || object.maxTileZ >= length) {
			return false;
		}
		for (int x = object.minTileX; x <= object.maxTileX; x++) {
			for (int y = object.minTileZ; y <= object.maxTileZ; y++) {
				java.util.ArrayList list = this.tileObjects[object.plane][x][y];
				if (list == null) {
					list = new java.util.ArrayList();
					this.tileObjects[object.plane][x][y] = list;
				}
				list.add(object);
			}
		}
		return true;
	}

	/** The first object on the tile that filter accepts (any object when filter is null), or null. */
	SceneObject getGameObject(int plane, int x, int y, TargetFilter filter, short guard) {
		java.util.ArrayList list = this.tileObjects[plane][x][y];
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				SceneObject object = (SceneObject) list.get(i);
				if (filter == null || filter.matches(object)) {
					return object;
				}
			}
		}
		return null;
	}

	/** Takes the first object that getGameObject would return off every tile it covers. */
	void removeObject(int plane, int x, int y, TargetFilter filter, byte guard) {
		SceneObject object = this.getGameObject(plane, x, y, filter, (short) 0);
		if (object == null) {
			return;
		}
		for (int tx = object.minTileX; tx <= object.maxTileX; tx++) {
			for (int ty = object.minTileZ; ty <= object.maxTileZ; ty++) {
				java.util.ArrayList list = this.tileObjects[plane][tx][ty];
				if (list != null) {
					list.remove(object);
				}
			}
		}
	}

	void addSound(ToneSynth sound, int guard) {
		this.sounds.add(sound);
	}

	/** The first wall on the tile, or null. */
	SceneNode getWall(int plane, int x, int y, byte guard) {
		return this.wallsA[plane][x][y];
	}

	SceneNode getWallDecoration(int plane, int x, int y, int guard) {
		return this.decorationsA[plane][x][y];
	}

	SceneNode getFloorDecoration(int plane, int x, int y, int guard) {
		return this.floorDecorations[plane][x][y];
	}

	/** Places one wall, or two for a corner made of two pieces (second may be null). */
	void addWall(int plane, int x, int y, SceneNode first, SceneNode second, int guard) {
		this.wallsA[plane][x][y] = first;
		this.wallsB[plane][x][y] = second;
	}

	void addWallDecoration(int plane, int x, int y, SceneNode first, SceneNode second, short guard) {
		this.decorationsA[plane][x][y] = first;
		this.decorationsB[plane][x][y] = second;
	}

	void addFloorDecoration(int plane, int x, int y, SceneNode decoration, int guard) {
		this.floorDecorations[plane][x][y] = decoration;
	}

	void removeWall(int plane, int x, int y, int guard) {
		this.wallsA[plane][x][y] = null;
		this.wallsB[plane][x][y] = null;
	}

	void removeWallDecoration(int plane, int x, int y, byte guard) {
		this.decorationsA[plane][x][y] = null;
		this.decorationsB[plane][x][y] = null;
	}

	void removeFloorDecoration(int plane, int x, int y, int guard) {
		this.floorDecorations[plane][x][y] = null;
	}

	/** Sets how far wall decorations on the tile stand out from the wall. */
	void setWallOffset(int plane, int x, int y, int offset, short guard) {
		this.wallOffsets[plane][x][y] = offset;
	}

	void clearWallOffset(int plane, int x, int y, int guard) {
		this.wallOffsets[plane][x][y] = 0;
	}
}
