package unnamed;

/**
 * Holds the sprite group of the tooltip box's edges.
 */
public class SizeState implements Handler {
	/** The sprite group of the tooltip box's edges, stored multiplied; read it as sizeValue * -1274339389. */
	static int sizeValue;

	/** True from the moment a walk destination is set until the player reaches it. */
	static boolean destinationSet;

	/** A walk destination was just set (ScaleMode.resetCameraAngles, after the flag is placed). */
	static void update(byte guard) {
		destinationSet = true;
	}

	/** The player reached the destination flag (WorldSelector clears the flag). */
	static void clearDestination(byte guard) {
		destinationSet = false;
	}

	/* As a group-delta entry (SceneScript type 12, no payload): makes every item active. */
	SceneScript owner;

	SizeState(SceneScript owner) {
		this.owner = owner;
	}

	@Override
	public void process(ObjectGroup group) {
		group.activateAll(0);
	}

	@Override
	public void apply(ObjectGroup group, int guard) {
		group.activateAll(0);
	}
}
