package unnamed;

/**
 * Rotation of positions inside one 8x8-tile chunk by a number of quarter turns (0 to 3), used
 * when a chunk of map data is copied into the scene rotated. rotateX takes tile offsets 0..7
 * (the y is TickClock.transformFace; the fine forms in world units 0..4095 are
 * ModelData2.rotateCoord and EffectBase.selectByMode).
 */
public class Transform {

	static int rotateX(int x, int y, int rotation, int guard) {
		return TileRotation.wrapX8(x, y, rotation);
	}
}
