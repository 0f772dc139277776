package unnamed;

/**
 * One entry of an actor's ordered, capped list (Actor.spotAnimations): the definition it shows and
 * the timing and values of its latest update. The update blocks send it as a bar id, the cycle plus
 * delay at which it starts, its value and end value, and how long it takes to go from one to the
 * other; Actor.addSpotAnimation restarts an entry already in the list instead of adding another.
 */
public class SpotAnimation extends LinkNode {
	public final ObjectLoader definition;
	/** Client cycle at which the latest update starts. */
	public int startCycle;
	/** Value at the start of the update. */
	public int height;
	/** Value at the end of the update. */
	public int rotation;
	/** Cycles the update takes from height to rotation. */
	public int slot;

	SpotAnimation(ObjectLoader definition) {
		this.definition = definition;
	}

	/**
	 * Replaces the timing and values with those of a new update.
	 */
	void restart(int startCycle, int height, int rotation, int slot, short guard) {
		this.startCycle = startCycle;
		this.height = height;
		this.rotation = rotation;
		this.slot = slot;
	}
}
