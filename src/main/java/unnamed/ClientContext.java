package unnamed;

/**
 * The game the client runs as. Its id is sent at login and picks the news feed; its cacheName
 * names the local cache folder and preferences file.
 */
public class ClientContext {

	public static final ClientContext DEFAULT = new ClientContext(0, "main");

	public static final ClientContext ACTIVE = new ClientContext(1, "alt");

	/** The keyboard of the client canvas; the start-up sets it. */
	public static DisplayPort keyboard;

	/** Read as id * 628992423. */
	int id;

	public String cacheName;

	public String domain;

	ClientContext(int id, String cacheName) {
		this.id = id * 11562519;
		this.cacheName = cacheName;
		this.domain = cacheName;
	}

	public static ClientContext[] values(int guard) {
		return new ClientContext[] { DEFAULT, ACTIVE };
	}

	/**
	 * The actor tick's animation step: the action sequence, each slot's sequence and each layer's
	 * play one tick on. One that has finished is stopped as a step stops it
	 * (NpcEntity.pushWaypoint): its cursor stands past the last frame, where no further tick or
	 * frame load may read.
	 */
	static void updateContext(Actor actor, int guard) {
		// The update's action ids (ActionType2.updateSlots) start here, with the delay the update
		// put into the player; an id already playing is left to updateSlots' restart rules.
		// GUESS: the first of the four plays (the client's own callers fill all four with one id).
		if (actor.animationParams != null && actor.attachment.getSequenceIdC((short) 0) != actor.animationParams[0]) {
			actor.attachment.applySequenceT(actor.animationParams[0], actor.attachment.getDelay(), 0, false);
		}
		actor.attachment.advanceBy(1, (byte) 0);
		if (actor.attachment.isFinished((byte) 0)) {
			actor.animationParams = null;
			actor.attachment.setSequenceF(-1, (byte) 0);
		}
		for (int index = 0; index < actor.equipmentSlots.length; ++index) {
			if (actor.equipmentSlots[index].animator.advanceBy(1, (byte) 0) && actor.equipmentSlots[index].animator.isFinished((byte) 0)) {
				actor.equipmentSlots[index].animator.setSequenceF(-1, (byte) 0);
				actor.equipmentSlots[index].itemId = 1734345845;
			}
		}
		// The layers the update's 0x4000 block sets (MapSceneBuilder.applyOverlayConfig) wait out
		// their own delay, then play; a finished one leaves its layer. GUESS: the delay's use.
		for (int index = 0; index < actor.slots.length; ++index) {
			Slot layer = actor.slots[index];
			if (null == layer) {
				continue;
			}
			if (layer.delay * 38205619 > 0) {
				layer.delay -= 61634171;
				continue;
			}
			layer.advanceBy(1, (byte) 0);
			if (layer.isFinished((byte) 0)) {
				actor.slots[index] = null;
			}
		}
	}
}
