package unnamed;

/**
 * Holds the client's camera and the hit boxes of the world-map elements drawn last.
 */
public class CameraController {
	public static CameraController2 cameraState;
	static CacheStore hitboxes;
}
