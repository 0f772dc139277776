package unnamed;

/**
 * The restart of the staged start-up (GameLoader.reset): the loaders handed to the worker are
 * dropped and their cursor and the SIX stage's baseline go back to their unset value -1, as the
 * loader's static set-up leaves them.
 */
public class Startup {
	static void begin(int guard) {
		GameLoader.loaders = null;
		GameLoader.cursor = 816021875;
		GameLoader.threshold = 743388663;
	}
}
