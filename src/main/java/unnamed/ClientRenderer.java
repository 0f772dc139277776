package unnamed;

/**
 * The actor tick's movement playback step (UpdateHandler.updateLocalPlayer): the movement
 * sequence ViewSync picked plays one tick on (ViewSync stops it for a still actor).
 */
final class ClientRenderer {

	static void renderPlayer(Actor actor, int speed, int guard) {
		// When the sequence ends it restarts, so it loops while the actor moves, as FollowingObject
		// steps the sequence of its own MoveBehavior.
		if (actor.movementAnimation.advanceBy(1, (byte) 0) && actor.movementAnimation.isFinished((byte) 0)) {
			actor.movementAnimation.restart(0);
		}
	}
}
