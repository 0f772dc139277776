package unnamed;

/**
 * What a script asked to load (ModelLoader2.pushNewLoader keeps it on the running state as
 * gameModeState): the path popped from the string stack and the flag the op passes with it.
 */
public class GameModeState {

	final String path;
	final boolean active;

	GameModeState(String path, boolean active) {
		this.path = path;
		this.active = active;
	}
}
