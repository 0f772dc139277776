package unnamed;

/**
 * The ChannelSource an actor makes for itself when it is built (Actor's constructor): it keeps the
 * actor it belongs to. No file reads anything else from it.
 */
public class ActorChannelSource implements ChannelSource {
	final Actor actor;

	ActorChannelSource(Actor actor) {
		this.actor = actor;
	}
}
