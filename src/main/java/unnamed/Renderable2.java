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

	// Further names LocEntity gives to the same operations without a guard argument (first-commit
	// overrides): the id, type and rotation getters, the sound stop, the reset and the flags.
	int getMinX();

	int getOriginX();

	int getOriginY();

	int getOriginZ();

	int getMaxX();

	int getMaxY();

	int getMaxZ();

	int getExtentY();

	boolean isStatic();

	boolean hasLink();

	boolean isRenderable();

	boolean isPassable();

	void unlinkScene(Graphics2 graphics);

	void detachAll(Graphics2 graphics);

	void unlinkFrom(Graphics2 graphics);

	void removeLink(Graphics2 graphics);

	void removeFrom(Graphics2 graphics);

	void dispose(Graphics2 graphics);

	void clearFrom(Graphics2 graphics);

	void clearState();

	void reset2();

	void reset3();
}
