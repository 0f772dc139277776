/*
 * Tile-grid queries by (x, y), combined with LongTable storage and Lifecycle start and stop.
 */
package unnamed;

public interface TileController extends LongTable, Lifecycle {

	boolean isWalkable(int x, int y);

	boolean isBlocked(int x, int y);

	@Override
	void stop();

	boolean canEnter(int x, int y);

	@Override
	void start();

	boolean isOccupied(int x, int y);

	boolean canBuild(int x, int y);
}
