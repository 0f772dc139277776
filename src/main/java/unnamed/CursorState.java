package unnamed;

public class CursorState {
	/** How the local player moves to the clicked tile, stored times 1732533171 (read back with 1884015483). */
	static int mode;

	/** Y of the last targeted component click, stored times 431807229 (read back with 1261670997). */
	static int targetY;
}
