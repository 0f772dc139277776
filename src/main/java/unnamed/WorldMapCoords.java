package unnamed;

/**
 * The shared output of Annotation.resolvePath: plane, x, y.
 */
public class WorldMapCoords {

	static final int[] output = new int[3];
}
