package unnamed;

/**
 * A wall loc without animation: a wall node that plays no sequence. merge (normals shared with
 * neighbouring locs) is accepted for the builder's sake; this node does not merge normals.
 */
public class RenderableB extends LocEntityRenderableC {

	/** How far the loc raises what stands on its tile (Actor, NpcEntity, SpriteEntity read it); nothing sets it yet. */
	int heightOffset;

	public RenderableB(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition, int level,
			int plane, int x, int y, int z, boolean staticModel, int type, int rotation, boolean merge) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, type, rotation, -1, 0);
	}
}
