package unnamed;

/**
 * One item container: the item id and the amount in each slot. An empty slot holds id -1 and
 * amount 0. Containers are kept in one table keyed by container id, with the sign bit set for
 * the alternate copy of the same id.
 */
public class IntArrayCache extends LinkNode {
	static NodeHashTable cache = new NodeHashTable(32);

	/** Item id per slot, -1 where the slot is empty. */
	int[] keys = new int[0];
	/** Amount per slot. */
	int[] values = new int[0];
}
