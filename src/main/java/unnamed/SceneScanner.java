package unnamed;

/**
 * Scans the loaded scene for its pieces (walls, wall and floor decorations, game objects) and
 * records in the area's per-tile data which tiles hold one (1) and which are empty (0).
 */
final class SceneScanner {

	/** Fills client.scene's tile data, which must exist, from the pieces of its scene. */
	static void scanScenePieces(int guard) {
		byte[][][] tiles = client.scene.getTileData(guard);
		SceneData world = client.scene.getScene(guard);
		if (tiles == null || world == null) {
			return;
		}
		for (int level = 0; level < tiles.length && level < world.planes; level++) {
			for (int x = 0; x < tiles[level].length; x++) {
				for (int y = 0; y < tiles[level][x].length; y++) {
					boolean piece = world.getWall(level, x, y, (byte) 0) != null
							|| world.getWallDecoration(level, x, y, 0) != null
							|| world.getFloorDecoration(level, x, y, 0) != null
							|| world.getGameObject(level, x, y, client.objectFilter, (short) 0) != null;
					tiles[level][x][y] = (byte) (piece ? 1 : 0);
				}
			}
		}
	}
}
