package unnamed;

/**
 * Stand-in: an effect manager's entry for one emitter of its model (EntityManager.syncEntities).
 * It keeps the emitter's definition, counts and queues the particle slots it owns, and spawns no
 * particles itself (the particle simulation is not rebuilt).
 */
public class EntityEntry {
	final Region2 source;
	final EntityManager manager;
	ObjectDefinition2 definition;
	/** Set while the model no longer carries the emitter but its particles still live. */
	boolean orphaned;
	/** Live particles owned, kept multiplied (read through 1013534107). */
	int activeCount;

	EntityEntry(Graphics2 graphics, Region2 source, EntityManager manager, long timestamp) {
		this.source = source;
		this.manager = manager;
		this.definition = source.toBuffer();
	}

	/** Called when the model still carries this emitter (or its copy): reloads its definition. */
	void refresh(int guard) {
		this.definition = this.source.toBuffer();
	}

	/** Advances to timestamp by step milliseconds and recounts the live particles owned. */
	void tick(Graphics2 graphics, long timestamp, int step, boolean running, byte guard) {
		int live = 0;
		for (int i = 0; i < this.manager.slots.length; i++) {
			SlotEntry slot = this.manager.slots[i];
			if (slot != null && slot.content == this) {
				live++;
			}
		}
		this.activeCount = live * -833073005;
	}

	/** Queues the owned particles in the manager's draw list. */
	void draw(SceneData world, Graphics2 graphics, long timestamp) {
		for (int i = 0; i < this.manager.slots.length; i++) {
			SlotEntry slot = this.manager.slots[i];
			if (slot != null && slot.content == this) {
				this.manager.drawCache.cache.insertLast(slot, -187843267);
			}
		}
	}
}
