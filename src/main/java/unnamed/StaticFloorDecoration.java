package unnamed;

/**
 * A ground decoration without animation: a ground decoration node that plays no sequence. merge
 * is accepted for the builder's sake; this node does not merge normals.
 */
public class StaticFloorDecoration extends FloorObject {

	public StaticFloorDecoration(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition,
			int level, int plane, int x, int y, int z, boolean staticModel, int rotation, boolean merge) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, rotation, -1, 0);
	}
}
