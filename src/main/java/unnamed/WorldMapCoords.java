package unnamed;

/**
 * The shared output of WorldMapArea.mapCoordinates: plane, x, y.
 */
public class WorldMapCoords {

	static final int[] output = new int[3];
}
