package unnamed;

/**
 * Holds the left edge of the open submenu (read through 581451295).
 */
public class SubmenuBounds {
	static int x;
}
