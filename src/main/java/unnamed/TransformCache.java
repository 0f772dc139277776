package unnamed;

/**
 * Makes the per-model transforms of a ground item pile (SpriteEntity.primaryModel and the others):
 * SceneTileLoader gives one to each model of a solid item, and SpriteEntity copies it into the
 * shared transform before multiplying in the pile's placement. A new transform is the identity.
 */
public class TransformCache {

	static ModelTransform2 create(int guard) {
		return new ModelTransform2();
	}
}
