package unnamed;

/**
 * Holds the client's camera.
 */
public class CameraController {
	/** The HTTP side of the update server the archive caches fetch through; the start-up sets it. */
	static CachePersistence camera;
	public static CameraController2 cameraState;
}
