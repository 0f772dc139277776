package unnamed;

public class CollisionMap {
	/**
	 * One flag per 8x8 chunk of the scene: set where the map is drawn from the ground floor only.
	 * Sized scene size >> 3 on each axis when a scene is built.
	 */
	public static boolean[][] chunkFlags;

	/** The name icons drawn inside text, one sprite per icon id. */
	public static ModelHandle[] nameModels;

	/** The map hint sprites, each nudged by a random offset when loaded. */
	public static FileStore[] models;
}
