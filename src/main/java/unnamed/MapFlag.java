package unnamed;

/**
 * The destination flag the server sets on the map: its position in fine scene units (tile << 9,
 * plus 256 for the tile centre); x stored times -1892442087 (read 1636940841), y times -2099069843
 * (read 1649323365). The cleared value is -1.
 */
public class MapFlag {
	static int x;
	static int y;
}
