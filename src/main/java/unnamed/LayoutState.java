package unnamed;

/**
 * Holds the vertical offset of the tooltip box, stored multiplied; read it as
 * layoutY * 1192079271.
 */
public class LayoutState {
	static int layoutY;
}
