package unnamed;

/**
 * Holds the sprite group of the tooltip box's background panel, stored multiplied; read it as
 * viewValue * -1414124185.
 */
public class ViewState {
	static int viewValue;

	/** The menu entry the mouse text shows: the first of the open menu, its action id in cursor. */
	static TimedConfig hoveredEntry;
}
