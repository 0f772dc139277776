package unnamed;

/**
 * A ground decoration that can animate: a single-tile loc node of the ground decoration type,
 * with no offset.
 */
public class FloorObject extends LocEntity {

	public FloorObject(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition, int level,
			int plane, int x, int y, int z, boolean staticModel, int rotation, int sequence, int frame) {
		super(scene, graphics, cache, definition, level, plane, x, y, z, staticModel, 0, 0,
				Flags.GROUND_DECORATION.value * -1431049271, rotation, sequence, frame);
	}
}
