package unnamed;

/**
 * A sequence played on an actor: its primary animation or the movement animation laid over it.
 * Each new frame plays that frame's sound at the actor. active marks a movement animation that
 * takes precedence over the primary one while it plays.
 */
public class SecondarySequence extends SequencePlayer {
	final Actor actor;
	public boolean active;

	SecondarySequence(Actor actor, boolean hasSecondary) {
		super(hasSecondary);
		this.actor = actor;
	}

	@Override
	void onFrameChanged(ModelDefinition seqDef, int frame, int dummy) {
		TrackedUpdater.cache.playAreaEffect(seqDef, frame, this.actor, 0);
	}
}
