package unnamed;

public class CollisionMap {
	/**
	 * One flag per 8x8 chunk of the scene: set where the map is drawn from the ground floor only.
	 * Sized scene size >> 3 on each axis when a scene is built.
	 */
	public static boolean[][] chunkFlags;

	/** Sprites of the name icon group, each given a small random colour offset when loaded. */
	public static ModelHandle[] nameModels;

	/**
	 * The sprite file id of the archive made into a sprite of the current toolkit, or null while
	 * the file is not loaded.
	 */
	static ModelHandle create(FileStore2 archive, int id, int guard) {
		Buffer2 image = SpriteFactory.load(archive, id, 0);
		return image == null ? null : SceneBase.activeCache.getSpriteRenderer(image, true);
	}
}
