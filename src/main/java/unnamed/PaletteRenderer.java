package unnamed;

/**
 * The tiles and ground grids of the scene in view, shared with the entities standing on them, and
 * the restart of the world-map load.
 */
public class PaletteRenderer {
	/**
	 * The scene graph's tiles by plane, x and z; a tile is null until something is placed on it. The
	 * area in view's SceneData.tiles (set by SceneView).
	 */
	static ScriptOps8[][][] tiles;
	/** The ground of each plane: the area in view's SceneData.levels (set by SceneView). */
	static InterpolatedGrid[] planeGrids;
	/**
	 * One of the menu-skin sprites; dropped with the others (PeriodicUpdater.entityPool,
	 * BaseComponent.config, ...) when the skin changes, so it is loaded again.
	 */
	static ModelHandle pageCache;

	/** The first node of the scenery listed on the tile, or null when the tile is empty. */
	static RecycledNode getNodeAt(int plane, int x, int z, int guard) {
		ScriptOps8 tile = tiles[plane][x][z];
		return tile == null ? null : tile.handler;
	}

	/** The tile's ground object, or null when the tile is empty. */
	static RenderableB getRenderableAt(int plane, int x, int z, int guard) {
		ScriptOps8 tile = tiles[plane][x][z];
		return tile == null ? null : tile.animation;
	}

	/**
	 * Sends the world-map load back to its first stage, so the area shown next is loaded afresh
	 * by updateLoading.
	 */
	static void resetState(int guard) {
		Runtime.loadProgress = 0;
	}
}
