package unnamed;

/**
 * Holds the client's camera and the hit boxes of the world-map elements drawn last.
 */
public class CameraController {
	/** The HTTP side of the update server the archive caches fetch through; the start-up sets it. */
	static CachePersistence camera;
	public static CameraController2 cameraState;
	static CacheStore hitboxes;
}
