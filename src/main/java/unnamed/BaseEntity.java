package unnamed;

/**
 * A scene node that stands at one point of a tile rather than covering tiles: it is placed at
 * (x, y, z) on a plane when it is made.
 */
public abstract class BaseEntity extends SceneNode {

	BaseEntity(SceneData world, int x, int y, int z, int plane, int mode) {
		super(world);
		// plane and mode are narrowed to byte, as for the other scene nodes.
		this.plane = (byte) plane;
		this.mode = (byte) mode;
		this.setPosition(new ColorVector(x, y, z));
	}
}
