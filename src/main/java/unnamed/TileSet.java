package unnamed;

/**
 * The map elements placed on a map (icons and labels): for each, its position packed as plane
 * << 28 | x << 14 | z, and the id of the map element drawn there. Loaded from one archive
 * group, one file per element.
 */
public class TileSet {
	/** Number of elements, stored times 742050541 (read back with 313074405). */
	int count;
	final int[] coords;
	final int[] elementIds;

	TileSet(int capacity) {
		this.count = capacity * 742050541;
		this.coords = new int[capacity];
		this.elementIds = new int[capacity];
	}

	/**
	 * A component was pressed (PlayerUpdate's press option): the component at id and child is
	 * redrawn to show it.
	 */
	static void highlight(int id, int child, int guard) {
		NpcDefinition component = SceneUtil.getEntry(id, child, (byte) 21);
		if (component != null) {
			PlayerMover.invalidate(component, guard);
		}
	}
}
