package unnamed;

/**
 * A scene node that moves or animates on its own (actors, animated objects, projectiles): made
 * at a point (x, y, z) on a plane, covering the tile range minTileX..maxTileX by
 * minTileZ..maxTileZ. blocking marks objects that block movement on those tiles.
 */
public abstract class SceneObject extends SceneNode {
	public int minTileX;
	public int maxTileX;
	public int minTileZ;
	public int maxTileZ;
	public boolean blocking;

	SceneObject(SceneData world, int plane, int mode, int x, int y, int z, int minTileX, int maxTileX, int minTileZ,
			int maxTileZ, boolean blocking, byte guard) {
		super(world);
		// plane and mode are narrowed to byte, as for the other scene nodes.
		this.plane = (byte) plane;
		this.mode = (byte) mode;
		this.minTileX = minTileX;
		this.maxTileX = maxTileX;
		this.minTileZ = minTileZ;
		this.maxTileZ = maxTileZ;
		this.blocking = blocking;
		this.setPosition(new ColorVector(x, y, z));
	}
}
