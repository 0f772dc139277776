package unnamed;

/**
 * Holds the height of the open menu (read through -831535341).
 */
public class MenuFrame {
	static int height;
}
