package unnamed;

/**
 * One of an actor's animation overlay slots (Actor.slots, sized by the layout's slot kinds): a
 * sequence played on the actor, set, restarted or reset by MapSceneBuilder.applyOverlayConfig,
 * with the start delay of its latest change, which the actor tick (ClientContext.updateContext)
 * waits out.
 */
public class Slot extends MoveBehavior {

	/** The start delay the update block gave this slot, stored multiplied by 61634171. */
	int delay;

	Slot(Actor owner) {
		super(owner, false);
	}

	/** A slot is active while it holds a sequence that has not finished. */
	final boolean isActive(int guard) {
		return this.hasSequence(guard) && !this.isFinished((byte) 0);
	}

	/** Replace mode 2: the sequence keeps its frame and only its completed-loop count is cleared. */
	final void reset(int guard) {
		this.clearElapsed(guard);
	}
}
