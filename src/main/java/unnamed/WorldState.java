package unnamed;

/**
 * The world hop the server ordered (WORLD_HOP): the world the client was on and the hop's flag,
 * which LOGOUT_WITH_STATE then logs out with (true returns to state 1, false to the logged-out
 * state 9; see SpriteJob.resetClientState).
 */
public class WorldState {

	/** The world entry in use when the hop was ordered; null before any hop. */
	static PageState origin;

	static boolean flag;

	/** Forgets the hop, as the world-state reset leaves no hop pending. */
	static void reset(int guard) {
		origin = null;
		flag = false;
	}
}
