package unnamed;

/**
 * Holds the left edge of the open menu (read through 1938752811).
 */
public class MoveBehavior {
	static int x;
}
