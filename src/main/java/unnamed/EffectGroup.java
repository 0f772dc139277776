package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects filed under one group id of a ProjectileManager, kept in the order they joined.
 * The manager starts, fades or prepares a group's members together.
 */
public class EffectGroup {
	final ProjectileManager owner;
	final List effects = new ArrayList();

	EffectGroup(ProjectileManager owner) {
		this.owner = owner;
	}

	/** The live member list; callers iterate it and test membership on it. */
	List getEffects(int guard) {
		return this.effects;
	}

	boolean contains(ActorStateMachine effect, int guard) {
		return this.effects.contains(effect);
	}

	void add(ActorStateMachine effect, int guard) {
		this.effects.add(effect);
	}

	void remove(ActorStateMachine effect, int guard) {
		this.effects.remove(effect);
	}
}
