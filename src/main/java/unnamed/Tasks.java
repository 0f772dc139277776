package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class Tasks {

	static TaskFactory taskFactory;
}
