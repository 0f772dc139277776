package unnamed;

/**
 * Holds the world-map label font chosen by Runtime.selectFont.
 */
public class FontSelection {
	static Font2 current;
}
