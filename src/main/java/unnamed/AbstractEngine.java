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
}
