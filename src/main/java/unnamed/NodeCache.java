/*
 * Holds TimedConfig entries in a NodeList2, with a countdown of how many are linked. Every insert
 * method unlinks the entry and walks the list from the first entry. It links the entry at the
 * first existing entry whose cursor ClientSelector.isAllowedPair accepts together with its own,
 * appends it when none does, and adds one step to countdown. Every removal method unlinks the
 * entry and takes one step off; at zero the cache retires itself into DialogState, and otherwise
 * the method reports whether the first entry's cursor changed.
 */
package unnamed;

public class NodeCache extends LinkNode {

	// stored scaled; multiplying by 1133978087 yields the real count
	int countdown;
	/**
	 * Entries in the order the insert methods leave them; the head is a sentinel, so head.next ==
	 * head means empty.
	 */
	final NodeList2 nodes;
	final String label;

	boolean advanceTick(TimedConfig entry) {
		// Captured before unlinking, so that removing the first entry can be detected.
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) -8);
		countdown -= 1924555223;
		// At zero the cache leaves both of its links, lowers DialogState.queueCount and is stored
		// under a key derived from the removed entry's interval.
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) -56);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		// E.g. with first cursor 5, removing that first entry when the new first has 9 gives true,
		// while removing a later entry leaves 5 and gives false. A new first with the same cursor
		// also gives false.
		return before != peekFirstKey(-458766891);
	}

	/**
	 * Returns the first entry's cursor with the same scaling the insert methods apply, or -1 when
	 * the list is empty.
	 */
	int peekFirstKey(int salt) {
		try {
			if (nodes.head.next != nodes.head) {
				return ((TimedConfig) nodes.head.next).cursor * 412912007;
			}
			return -1;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anq.v(").append(')').toString());
		}
	}

	/**
	 * Same removal steps as advanceTick, with failures wrapped by SegmentState.
	 */
	boolean advanceTickChecked(TimedConfig entry, int ignored) {
		try {
			int before = peekFirstKey(-458766891);
			entry.unlink((byte) 23);
			countdown -= 1924555223;
			if (0 == countdown * 1133978087) {
				unlink(-595587098);
				unlink((byte) 40);
				DialogState.queueCount -= -1821980279;
				DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
				return false;
			}
			return before != peekFirstKey(-458766891);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anq.h(").append(')').toString());
		}
	}

	/**
	 * Starts with an empty list and countdown 0.
	 */
	NodeCache(String label) {
		try {
			this.label = label;
			nodes = new NodeList2();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anq.<init>(").append(')').toString());
		}
	}

	/**
	 * Same as peekFirstKey, without wrapping.
	 */
	int headKey() {
		if (nodes.head.next != nodes.head) {
			return ((TimedConfig) nodes.head.next).cursor * 412912007;
		}
		return -1;
	}

	/**
	 * Returns false when the entry is linked at the first entry and true when it is linked at a
	 * later one; when it is appended, returns true only if the list was empty. E.g. for list [a,
	 * b] where only b accepts the pair, the entry is linked at b and the method returns true.
	 */
	boolean insertFirst(TimedConfig entry) {
		boolean empty = true;
		entry.unlink((byte) 43);
		TimedConfig other = (TimedConfig) nodes.first(884722477);
		while (null != other) {
			if (ClientSelector.isAllowedPair(412912007 * entry.cursor,
					412912007 * other.cursor, (byte) 33)) {
				BaseComponent.linkNode(entry, other, 1819177518);
				countdown += 1924555223;
				return !empty;
			}
			// nextCursor takes no position, so the walk position is kept inside nodes between
			// first and nextCursor.
			other = (TimedConfig) nodes.nextCursor((byte) 0);
			empty = false;
		}
		nodes.append2(entry, (byte) 94);
		countdown += 1924555223;
		return empty;
	}

	/**
	 * Same steps and result as insertFirst.
	 */
	boolean insertLast(TimedConfig entry) {
		boolean empty = true;
		entry.unlink((byte) -69);
		TimedConfig other = (TimedConfig) nodes.first(401430895);
		while (null != other) {
			if (ClientSelector.isAllowedPair(412912007 * entry.cursor,
					412912007 * other.cursor, (byte) 60)) {
				BaseComponent.linkNode(entry, other, 1608742938);
				countdown += 1924555223;
				return !empty;
			}
			other = (TimedConfig) nodes.nextCursor((byte) 0);
			empty = false;
		}
		nodes.append2(entry, (byte) -38);
		countdown += 1924555223;
		return empty;
	}

	/**
	 * Same steps and result as insertFirst.
	 */
	boolean insertSorted(TimedConfig entry) {
		boolean empty = true;
		entry.unlink((byte) 38);
		TimedConfig other = (TimedConfig) nodes.first(2098453934);
		while (null != other) {
			if (ClientSelector.isAllowedPair(412912007 * entry.cursor,
					412912007 * other.cursor, (byte) -16)) {
				BaseComponent.linkNode(entry, other, 1824040179);
				countdown += 1924555223;
				return !empty;
			}
			other = (TimedConfig) nodes.nextCursor((byte) 0);
			empty = false;
		}
		nodes.append2(entry, (byte) 23);
		countdown += 1924555223;
		return empty;
	}

	/**
	 * Same removal steps as advanceTick.
	 */
	boolean advanceTickBounded(TimedConfig entry) {
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) 113);
		countdown -= 1924555223;
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) 46);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		return before != peekFirstKey(-458766891);
	}

	/**
	 * Same steps and result as insertFirst, with failures wrapped by SegmentState.
	 */
	boolean insertAtOffset(TimedConfig entry, short offset) {
		try {
			boolean empty = true;
			entry.unlink((byte) -4);
			TimedConfig other = (TimedConfig) nodes.first(71649187);
			while (null != other) {
				if (ClientSelector.isAllowedPair(412912007 * entry.cursor,
						412912007 * other.cursor, (byte) -23)) {
					BaseComponent.linkNode(entry, other, -98066616);
					countdown += 1924555223;
					return !empty;
				}
				other = (TimedConfig) nodes.nextCursor((byte) 0);
				empty = false;
			}
			nodes.append2(entry, (byte) -116);
			countdown += 1924555223;
			return empty;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anq.t(").append(')').toString());
		}
	}

	/**
	 * Same removal steps as advanceTick.
	 */
	boolean expireEntry(TimedConfig entry) {
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) 41);
		countdown -= 1924555223;
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) 7);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		return before != peekFirstKey(-458766891);
	}

	/**
	 * Same removal steps as advanceTick.
	 */
	boolean evictEntry(TimedConfig entry) {
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) -20);
		countdown -= 1924555223;
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) -25);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		return before != peekFirstKey(-458766891);
	}

	/**
	 * Same removal steps as advanceTick.
	 */
	boolean refreshEntry(TimedConfig entry) {
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) 47);
		countdown -= 1924555223;
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) -4);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		return before != peekFirstKey(-458766891);
	}

	/**
	 * Same removal steps as advanceTick.
	 */
	boolean releaseEntry(TimedConfig entry) {
		int before = peekFirstKey(-458766891);
		entry.unlink((byte) 25);
		countdown -= 1924555223;
		if (0 == countdown * 1133978087) {
			unlink(-595587098);
			unlink((byte) -7);
			DialogState.queueCount -= -1821980279;
			DialogState.nodeTable.put(this, entry.interval * 7979307382753748011L);
			return false;
		}
		return before != peekFirstKey(-458766891);
	}
}
