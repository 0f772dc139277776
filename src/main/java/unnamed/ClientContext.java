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
	 * The actor tick's animation step: the action sequence and each slot's sequence play one tick
	 * on. One that has finished is stopped as a step stops it (NpcEntity.pushWaypoint): its cursor
	 * stands past the last frame, where no further tick or frame load may read.
	 */
	static void updateContext(Actor actor, int guard) {
		actor.attachment.advanceBy(1, (byte) 0);
		if (actor.attachment.isFinished((byte) 0)) {
			actor.animationParams = null;
			actor.attachment.setSequenceF(-1, (byte) 0);
		}
		for (int index = 0; index < actor.equipmentSlots.length; ++index) {
			actor.equipmentSlots[index].animator.advanceBy(1, (byte) 0);
			if (actor.equipmentSlots[index].animator.isFinished((byte) 0)) {
				actor.equipmentSlots[index].animator.setSequenceF(-1, (byte) 0);
				actor.equipmentSlots[index].itemId = 1734345845;
			}
		}
	}
}
