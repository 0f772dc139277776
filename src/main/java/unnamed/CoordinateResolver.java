package unnamed;

/**
 * Unpacks a script's packed coordinate (level in bits 28 and up, x in bits 14-27, y in bits 0-13)
 * into client.resolvedCoords (PathState.pushCoordinates pushes the three values).
 */
public class CoordinateResolver {
	/**
	 * Stores level, x and y of packed in client.resolvedCoords[0..2]; with local set, x and y are
	 * made relative to the base tile of area.
	 */
	static void resolve(SceneView area, int packed, boolean local, int guard) {
		int x = packed >> 14 & 16383;
		int y = packed & 16383;
		if (local && area != null) {
			Tile base = area.getBaseTile(guard);
			x -= base.x * -223336775;
			y -= base.y * 2078507111;
		}
		client.resolvedCoords[0] = packed >>> 28;
		client.resolvedCoords[1] = x;
		client.resolvedCoords[2] = y;
	}
}
