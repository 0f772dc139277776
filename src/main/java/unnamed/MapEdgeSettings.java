package unnamed;

/**
 * A setting type found by its code (LoaderState.fromCode), and two statics: the camera's world x
 * and the id of the map-edge hint sprite.
 */
public class MapEdgeSettings {

	/**
	 * The six types of a camera channel (ScriptStack.spawnSoundEffect), codes 0 to 5 in
	 * declaration order (settled here: the tree does not name them). The first three move the
	 * camera along x, y and z; the last three turn it and take their amount in degrees (TYPE_A,
	 * TYPE_N and TYPE_E, converted to radians by their caller).
	 */
	static final MapEdgeSettings FIRST = new MapEdgeSettings(0);
	static final MapEdgeSettings SECOND = new MapEdgeSettings(1316450299);
	static final MapEdgeSettings THIRD = new MapEdgeSettings(-1662066698);
	static final MapEdgeSettings FOURTH = new MapEdgeSettings(-345616399);
	static final MapEdgeSettings FIFTH = new MapEdgeSettings(970833900);
	static final MapEdgeSettings SIXTH = new MapEdgeSettings(-2007683097);
	static final MapEdgeSettings TYPE_A = FOURTH;
	static final MapEdgeSettings TYPE_N = FIFTH;
	static final MapEdgeSettings TYPE_E = SIXTH;

	/** Read as code * -1059962061. */
	int code;

	MapEdgeSettings(int code) {
		this.code = code;
	}

	/** Camera x in world units; read as cameraX * -1521821679. */
	static int cameraX;

	/** Sprite group id of "hint_mapedge"; read as edgeFlag * -995947845. */
	static int edgeFlag;
}
