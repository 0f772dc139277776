package unnamed;

/**
 * A game object (centrepiece, object or roof loc) without animation: LocEntityRenderableB playing no
 * sequence. merge (normals shared with neighbouring locs) is accepted for the builder's sake; this
 * node does not merge normals.
 */
public class WallRenderableC extends LocEntityRenderableB {

	public WallRenderableC(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition, int level,
			int plane, int x, int y, int z, boolean staticModel, int minTileX, int maxTileX, int minTileZ, int maxTileZ,
			int type, int rotation, boolean merge, boolean blocking) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, minTileX, maxTileX, minTileZ,
				maxTileZ, type, rotation, -1, 0, blocking);
	}

	/**
	 * Stand-in: the ground-shade strength under this object (MapSceneBuilder caps it at 30). Nothing
	 * in the tree derives it from the model, so the static form shades like the animated one, whose
	 * builder path uses the fixed strength 15 (the ground stand-in keeps no shade).
	 */
	int getShadowStrength(byte guard) {
		return 15;
	}
}
