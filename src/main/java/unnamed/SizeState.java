package unnamed;

/**
 * Holds the sprite group of the tooltip box's edges.
 */
public class SizeState {
	/** The sprite group of the tooltip box's edges, stored multiplied; read it as sizeValue * -1274339389. */
	static int sizeValue;
}
