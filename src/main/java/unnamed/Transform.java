package unnamed;

/**
 * Rotation of positions inside one 8x8-tile chunk by a number of quarter turns (0 to 3), used
 * when a chunk of map data is copied into the scene rotated. rotateX and rotateY take tile
 * offsets 0..7; the fine forms take world units 0..4095 inside the chunk.
 */
public class Transform {

	static int rotateX(int x, int y, int rotation, int guard) {
		switch (rotation & 3) {
		case 0:
			return x;
		case 1:
			return y;
		case 2:
			return 7 - x;
		default:
			return 7 - y;
		}
	}

	static int rotateY(int x, int y, int rotation, int guard) {
		switch (rotation & 3) {
		case 0:
			return y;
		case 1:
			return 7 - x;
		case 2:
			return 7 - y;
		default:
			return x;
		}
	}

	static int rotateFineX(int x, int y, int rotation, int guard) {
		switch (rotation & 3) {
		case 0:
			return x;
		case 1:
			return y;
		case 2:
			return 4095 - x;
		default:
			return 4095 - y;
		}
	}

	static int rotateFineY(int x, int y, int rotation, int guard) {
		switch (rotation & 3) {
		case 0:
			return y;
		case 1:
			return 4095 - x;
		case 2:
			return 4095 - y;
		default:
			return x;
		}
	}
}
