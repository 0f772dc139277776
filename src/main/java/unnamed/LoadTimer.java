package unnamed;

/**
 * Runs the start-up loader's current stage once.
 */
public class LoadTimer {

	/**
	 * The current stage's progress, 0 to 100; a stage that finishes moves the loader on to the
	 * next stage before this returns 100.
	 */
	static int getElapsed(int guard) {
		return GameLoader.processState();
	}
}
