package unnamed;

/**
 * A wall loc that can animate: the same node as a wall decoration, placed on its tile with no
 * offset. sequence -1 plays the definition's own animation, if it has one.
 */
public class LocEntityRenderableC extends LocEntity {

	public LocEntityRenderableC(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition,
			int level, int plane, int x, int y, int z, boolean staticModel, int type, int rotation, int sequence,
			int frame) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, 0, 0, type, rotation, sequence,
				frame);
	}
}
