package unnamed;

/**
 * The shade table of the Tile lighting; the client reset gives it the same zeroed
 * 256-entry table as the other lighting classes.
 */
public class TileLighting {
	static short[] shadeTable;
}
