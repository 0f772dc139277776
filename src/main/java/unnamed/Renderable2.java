package unnamed;

/**
 * A loc placed in the scene (wall, wall decoration, scenery or ground decoration): its
 * definition id, shape type and rotation, and the ambient sound it may play.
 */
public interface Renderable2 {

	int getId(byte guard);

	/** The loc shape type (0 to 22). */
	int getType(byte guard);

	/** The rotation, 0 to 3 quarter turns. */
	int getRotation(int guard);

	boolean isReady(short guard);

	boolean hasSound(byte guard);

	void startSound(Graphics2 graphics, byte guard);

	void stopSound(Graphics2 graphics, byte guard);

	void reset(byte guard);
}
