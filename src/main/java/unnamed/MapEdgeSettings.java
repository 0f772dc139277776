package unnamed;

/**
 * A setting type found by its code (LoaderState.fromCode), and two statics: the camera's world x
 * and the id of the map-edge hint sprite.
 */
public class MapEdgeSettings {

	/** Read as code * -1059962061. */
	int code;

	/** Camera x in world units; read as cameraX * -1521821679. */
	static int cameraX;

	/** Sprite group id of "hint_mapedge"; read as edgeFlag * -995947845. */
	static int edgeFlag;
}
