package unnamed;

/**
 * An effect manager's entry for one effector of its model (EntityManager.syncActors). Kind-1
 * entries are also keyed by effector id in EffectSystem.registry, through the table links this
 * node inherits.
 */
public class ActorEntry extends AbstractEngine {
	final Texture2 source;
	final EntityManager manager;
	final Definition definition;
	/** The manager's update time when the effector was last matched, or -1 before that. */
	long lastSeen = -1L;

	ActorEntry(Texture2 source, EntityManager manager) {
		this.source = source;
		this.manager = manager;
		this.definition = source.getDefinition(-2051004641);
	}

	/** Called when the model still carries this effector (or its copy). */
	void markSeen(int guard) {
		this.lastSeen = this.manager.timestamp;
	}
}
