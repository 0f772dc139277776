package unnamed;

/**
 * The task TaskRunner2 runs once on its thread and then clears.
 */
public class TaskHolder {
	static Runnable pending;
	/** The keep-alive beat of the current session; a newer login reply replaces it. */
	static volatile PingTask renderer;
}
