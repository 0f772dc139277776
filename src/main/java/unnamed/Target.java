package unnamed;

/**
 * A queued input event, a node of client.targetQueue: where it happened, its type and when.
 * Events come from a pool and go back to it through release once handled.
 */
public abstract class Target extends AbstractEngine {

	public abstract long getTimestamp(int guard);

	public abstract int getX(byte guard);

	public abstract int getY(int guard);

	/** Moves the event's position by minus the given origin (screen to canvas coordinates). */
	public abstract void translate(java.awt.Point origin, int guard);

	/** The event type; 2 marks a second-button event. */
	public abstract int getType(int guard);

	public abstract int getDepthAt(int guard);

	/** Whether the input has already reached the client by another way (see DesktopEvent). */
	public abstract boolean isConsumed(int guard);

	public abstract void release(int guard);

	public abstract int getTag();

	public abstract int getKind();

	public abstract int getDepth();

	public abstract int getSize();

	public abstract int getSlot();

	public abstract int getDepthValue();

	public abstract int getRank();

	public abstract int getLevel();

	public abstract int getDepthLimit();

	public abstract int getDepthSpan();

	public abstract int getDepthIndex();

	public abstract long getTimestampValue();

	public abstract int getFlagsValue();

	public abstract int getFlagBits();

	public abstract int getFlagMask();

	public abstract void release();

	public abstract void discard();

	/**
	 * Stand-in: the flat shadow drawn under an actor without a shadow model (NpcEntity, Player):
	 * model posed like the actor (yaw, pitch, roll, height offset, scale, sequence) in the two
	 * colours and alphas given. The toolkits here draw no shadows (Graphics2.supportsShadows() is
	 * false for both), so none is built and null is returned; the callers then draw none.
	 */
	static SceneTile createShadow(Graphics2 graphics, int yaw, int pitch, int roll, int height, int scale, SceneTile model,
			int colourA, int colourB, int alphaA, int alphaB, SequencePlayer sequence, int guard) {
		return null;
	}
}
