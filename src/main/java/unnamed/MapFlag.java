package unnamed;

/**
 * The point the server marks (PersistentLruCache's flag packet), in fine scene units (tile << 9,
 * plus 256 for the tile centre); -1 when cleared, which SpawnTarget.setCameraTarget also does.
 * x is stored times -1892442087 (read 1636940841), y times -2099069843 (read 1649323365).
 */
public class MapFlag {
	static int x;
	static int y;
}
