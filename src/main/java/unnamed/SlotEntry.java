package unnamed;

/**
 * One of an effect manager's 8192 particle slots (EntityManager.slots): the sprite drawn for it
 * and the emitter entry that owns it, null once the particle is gone.
 */
public class SlotEntry extends SpriteEntry {
	EntityEntry content;

	/** Frees the particle: it leaves its emitter and any draw list it was queued in. */
	void release() {
		this.content = null;
		this.unlink(0);
	}
}
