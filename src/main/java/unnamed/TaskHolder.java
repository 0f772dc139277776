package unnamed;

/**
 * Holds the keep-alive task of the current session.
 */
public class TaskHolder {
	/** The keep-alive beat of the current session; a newer login reply replaces it. */
	static volatile PingTask renderer;
}
