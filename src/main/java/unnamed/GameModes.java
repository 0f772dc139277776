package unnamed;

/**
 * Which client states count server durations in the faster in-game tick.
 */
public class GameModes {

	/**
	 * True for the logged-in game states (10 and 15, GameTimer.isLoggedInState): there the CAMERA_ZOOM
	 * countdown is scaled by 2.5 into client cycles.
	 */
	static boolean isScaled(int state, byte guard) {
		return GameTimer.isLoggedInState(state, guard);
	}
}
