package unnamed;

/**
 * Base node of the hash tables and rings: a key (kept multiplied, read back through
 * -1217890216061950703L) and the two links of the list the node sits in. A node is linked while
 * prev is non-null.
 */
public class AbstractEngine {
	public long key;
	public AbstractEngine prev;
	public AbstractEngine next;

	static ResourceCache2 resourceCache;

	/**
	 * Takes the node out of its list and clears both links; an unlinked node is left as it is.
	 */
	public void unlink(int guard) {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	/** Whether the node sits in a table (its links are set). */
	public boolean isLinked(int guard) {
		return null != this.prev;
	}

	/**
	 * The component with the packed id: the upper 16 bits name the interface group, the lower 16
	 * bits the component within it. The group is loaded on first use; null while it cannot be.
	 */
	public static NpcDefinition resolve(int id, int guard) {
		return NpcDefinition.fetchDefinition(id);
	}
	/**
	 * The second half of a forced move, from its start cycle to its end cycle: the actor goes in
	 * even steps from the start tile to the end tile, height kept, facing the move's direction.
	 */
	static void handleOutOfRange(Actor actor, int guard) {
		int startCycle = actor.moveStartCycle * -1263173083;
		int span = actor.moveEndCycle * -1260709101 - startCycle;
		int elapsed = client.cycle - startCycle;
		int half = 256 * actor.getSize(guard);
		int fromX = actor.moveStartX * 551555584 + half;
		int fromZ = actor.moveStartY * 1719349760 + half;
		int toX = actor.moveEndX * -1882243584 + half;
		int toZ = actor.moveEndY * -1947885056 + half;
		ColorVector position = actor.getState().position;
		if (span <= 0) {
			actor.placeAt(toX, position.y, toZ);
		} else {
			actor.placeAt((int) (((long) fromX * (span - elapsed) + (long) toX * elapsed) / span), position.y,
					(int) (((long) fromZ * (span - elapsed) + (long) toZ * elapsed) / span));
		}
		actor.pathProgress = 0;
		actor.turnToward(actor.moveDirection * 1249701971, -2073864915);
	}
}
