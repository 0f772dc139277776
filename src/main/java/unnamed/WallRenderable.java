package unnamed;

/**
 * A wall decoration without animation: a decoration node that plays no sequence, drawn at
 * (offsetX, offsetZ) from its tile.
 */
public class WallRenderable extends LocEntity {

	public WallRenderable(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition, int level,
			int plane, int x, int y, int z, boolean staticModel, int offsetX, int offsetZ, int type, int rotation) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, offsetX, offsetZ, type, rotation,
				-1, 0);
	}
}
