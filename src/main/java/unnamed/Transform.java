package unnamed;

/**
 * Rotation of positions inside one 8x8-tile chunk by a number of quarter turns (0 to 3), used
 * when a chunk of map data is copied into the scene rotated. rotateX and rotateY take tile
 * offsets 0..7 (world units 0..4095 go through ModelData2.rotateCoord and EffectBase.selectByMode).
 */
public class Transform {

	static int rotateX(int x, int y, int rotation, int guard) {
		return turnX(x, y, rotation, 7);
	}

	static int rotateY(int x, int y, int rotation, int guard) {
		return turnY(x, y, rotation, 7);
	}

	/** x of the point (x, y) in a square of side max + 1 turned by rotation quarter turns. */
	private static int turnX(int x, int y, int rotation, int max) {
		switch (rotation & 3) {
		case 0:
			return x;
		case 1:
			return y;
		case 2:
			return max - x;
		default:
			return max - y;
		}
	}

	/** y of the point (x, y) in a square of side max + 1 turned by rotation quarter turns. */
	private static int turnY(int x, int y, int rotation, int max) {
		switch (rotation & 3) {
		case 0:
			return y;
		case 1:
			return max - x;
		case 2:
			return max - y;
		default:
			return x;
		}
	}
}
