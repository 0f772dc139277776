package unnamed;

/**
 * One of an actor's equipment graphic slots: the spot animation shown (itemId, -1 for none),
 * the bone it follows (boneIndex, -1 for the body), its height offset and rotation, and the
 * sequence playing its animation on the actor.
 */
public class SlotState {
	public int itemId = 1734345845;
	public int boneIndex = 2102710099;
	public int heightOffset;
	public int rotation;
	public final SequencePlayer animator;

	SlotState(Actor actor) {
		this.animator = new MoveBehavior(actor, false);
	}
}
