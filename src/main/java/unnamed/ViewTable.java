package unnamed;

/**
 * Holds the tile z the camera is sent to look at (read through 1900140477).
 */
public class ViewTable {
	static int offset;
}
