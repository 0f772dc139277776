package unnamed;

/**
 * The actor tick's movement-animation step (UpdateHandler.updateLocalPlayer): from the tick's
 * move speed and direction bits (MoveState: 4 +x, 8 -x, 1 +y, 2 -y) it picks the walk or run
 * sequence for the way the actor moves against the way it faces; standing still stops it.
 */
final class ViewSync {

	static void syncView(Actor actor, int speed, int directionBits, int turned, int guard) {
		int sequence = -1;
		if (directionBits != 0) {
			int dx = (directionBits & 4) != 0 ? 1 : (directionBits & 8) != 0 ? -1 : 0;
			int dy = (directionBits & 1) != 0 ? 1 : (directionBits & 2) != 0 ? -1 : 0;
			// The headings MoveState turns the actor to for each direction (16384 a turn).
			int heading = dx > 0 ? (dy > 0 ? 10240 : dy < 0 ? 14336 : 12288)
					: dx < 0 ? (dy > 0 ? 6144 : dy < 0 ? 2048 : 4096) : (dy > 0 ? 8192 : 0);
			int relative = heading - actor.yawMover.getPosition((byte) 1) & 0x3fff;
			boolean run = PlayerSettings.TYPE_TWO_SETTINGS.value == speed;
			DefinitionEntry render = actor.getRenderDefinition((byte) 0);
			if (relative < 2048 || relative >= 14336) {
				sequence = run ? 671179639 * render.runAnimation : -1176174461 * render.walkAnimation;
			} else if (relative >= 6144 && relative < 10240) {
				sequence = run ? -16230875 * render.runBackAnimation : 1580348197 * render.walkBackAnimation;
			} else if (relative >= 8192) {
				// Headings grow clockwise (S 0, W 4096, N 8192, E 12288), so 10240..14335 is the actor's left.
				sequence = run ? 1992235583 * render.runLeftAnimation : -1951434037 * render.walkLeftAnimation;
			} else {
				sequence = run ? 1871734847 * render.runRightAnimation : 1349332829 * render.walkRightAnimation;
			}
		}
		if (actor.movementAnimation.getSequenceIdC((short) 0) != sequence) {
			actor.movementAnimation.setSequenceF(sequence, (byte) 0);
		}
	}
}
