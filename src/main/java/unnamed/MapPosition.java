package unnamed;

/**
 * Holds the z the camera focus moves toward (read through 164842417).
 */
public class MapPosition {
	static int lineIndex;
}
