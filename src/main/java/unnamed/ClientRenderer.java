package unnamed;

/**
 * The actor tick's movement playback step (UpdateHandler.updateLocalPlayer): the movement
 * sequence ViewSync picked plays one tick on (ViewSync stops it for a still actor).
 */
final class ClientRenderer {

	static void renderPlayer(Actor actor, int speed, int guard) {
		// A finished one stays on its last frame, as AnimatedObject leaves a finished sequence.
		if (!actor.movementAnimation.isFinished((byte) 0)) {
			actor.movementAnimation.advanceBy(1, (byte) 0);
		}
	}
}
