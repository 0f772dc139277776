package unnamed;

import java.util.ArrayList;

/**
 * The blockers of a scene: wall edges added as locs are placed (type 1 runs along x, type 2
 * along z) and flat areas merged from flagged tiles when the scene is finished (type 4). Each is
 * kept as one record; an edge is removed again when its wall is removed.
 */
public class BlockerSet {
	/** Edge records: type, plane, tile x, tile y, height, flags. */
	final ArrayList edges = new ArrayList();
	/** Area records: type, plane, minX, maxX, minY, maxY (world units), lowHeight, highHeight. */
	final ArrayList areas = new ArrayList();
	/** Set once every area of the scene has been added. */
	boolean finished;

	void add(int type, int plane, int x, int y, int height, int flags) {
		this.edges.add(new int[] { type, plane, x, y, height, flags });
	}

	void addArea(int type, int plane, int minX, int maxX, int minY, int maxY, int lowHeight, int highHeight) {
		this.areas.add(new int[] { type, plane, minX, maxX, minY, maxY, lowHeight, highHeight });
	}

	void finish() {
		this.finished = true;
	}

	/**
	 * Whether the tile (x, z) of plane lies under a blocker area of a higher plane: a floor or roof
	 * merged over it hides what stands there. The height of the point is not needed for that
	 * test; callers pass it with the tile.
	 */
	boolean testFlags(int plane, int x, int z, int height) {
		int worldX = (x << 9) + 256;
		int worldZ = (z << 9) + 256;
		for (int i = 0; i < this.areas.size(); i++) {
			int[] area = (int[]) this.areas.get(i);
			if (area[1] > plane && worldX >= area[2] && worldX < area[3] && worldZ >= area[4] && worldZ < area[5]) {
				return true;
			}
		}
		return false;
	}

	/** Removes the edge of this type on the tile, if there is one. */
	void remove(int type, int plane, int x, int y) {
		for (int i = 0; i < this.edges.size(); i++) {
			int[] edge = (int[]) this.edges.get(i);
			if (edge[0] == type && edge[1] == plane && edge[2] == x && edge[3] == y) {
				this.edges.remove(i);
				return;
			}
		}
	}
}
