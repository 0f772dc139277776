package unnamed;

/**
 * The shade table of the Texture lighting; the client reset gives it the same zeroed
 * 256-entry table as the other lighting classes.
 */
public class TextureLighting {
	static short[] shadeTable;
}
