package unnamed;

/**
 * The camera's world z (the y of the ground plane), next to MapEdgeSettings.cameraX. Stored
 * scaled: read back as z * 300002571.
 */
public class CameraPosition {
	static int z;
}
