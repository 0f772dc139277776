package unnamed;

/**
 * Holds the sprite group of the tooltip box's background panel, stored multiplied; read it as
 * viewValue * -1414124185.
 */
public class ViewState {
	static int viewValue;
}
