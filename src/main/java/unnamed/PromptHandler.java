package unnamed;

/**
 * The input prompt the server opens (SHOW_PROMPT): its title, and whether it waits for input.
 */
public class PromptHandler {

	/** The prompt's title text; null when no prompt was opened. */
	static String title;

	/** True from the server's prompt on; what closes a prompt is not in the tree. */
	static boolean open;

	/** Opens the prompt with the given title, replacing any open one. */
	static void prompt(String text, int guard) {
		title = text;
		open = true;
	}

	/** Whether a prompt is open (LoginManager.queueDialog then drops its request). */
	static boolean isShowing(byte guard) {
		return open;
	}
}
