package unnamed;

/**
 * A scene node tied to the tile under the point (x, y, z) where it is placed, with no offset
 * within the tile: BlockedTileEntity with a zero offset (SpriteEntity, the ground item stack).
 */
public abstract class BaseEntity extends BlockedTileEntity {

	BaseEntity(SceneData world, int x, int y, int z, int plane, int mode) {
		super(world, x, y, z, plane, mode, 0, 0);
	}
}
