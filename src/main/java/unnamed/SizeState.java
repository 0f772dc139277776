package unnamed;

/**
 * Holds the player's variables, which definitions read to pick their variants, and the sprite
 * group of the tooltip box's edges.
 */
public class SizeState {
	/** The player's variables; made when the client starts. */
	static SlotTable primary;
	/** The sprite group of the tooltip box's edges, stored multiplied; read it as sizeValue * -1274339389. */
	static int sizeValue;
}
