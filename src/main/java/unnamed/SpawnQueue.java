package unnamed;

/**
 * Holds the width of the open submenu (read through -424015781).
 */
public class SpawnQueue {
	static int submenuWidth;
}
