package unnamed;

/**
 * The task TaskRunner2 runs once on its thread and then clears.
 */
public class TaskHolder {
	static Runnable pending;
}
