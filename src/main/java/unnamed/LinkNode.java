package unnamed;

/**
 * A node that can sit in a hash table through the links it inherits and, at the same time, in a
 * ring (NodeList2) through its own next and prev. unlink(int) leaves the table, unlink(byte)
 * leaves the ring.
 */
public class LinkNode extends AbstractEngine {
	public LinkNode next;
	public LinkNode prev;

	// The ring-side key: a request's stream key or a cache entry's age. Kept multiplied by
	// -2432605506953385697L, read back through -3342956530422656289L.
	public long stamp;

	/**
	 * Takes the node out of its ring and clears both ring links; an unlinked node is left as it
	 * is.
	 */
	public void unlink(byte guard) {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}
}
