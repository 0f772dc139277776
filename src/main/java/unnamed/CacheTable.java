/*
 * Keeps a bounded cache of values keyed by long, charging each entry a cost against a free-space
 * budget and evicting from the front of nodeList when a put would overdraw it. Each entry is a
 * BufferSlot held both in table, for key lookup, and in nodeList, for eviction and aging order.
 * Removing an entry outright unlinks it and returns its capacity to freeSpace, while swapping it
 * for a DirectSlot or PendingNode leaves the budget unchanged. Lookups re-append a live slot and
 * zero its stamp; the expire passes advance stamps and swap slots older than maxAge for
 * PendingNode entries. Static script helpers read and push values on a ScriptState's stacks.
 */
package unnamed;

public final class CacheTable {
	/**
	 * Eviction and aging order: new and touched entries go on with append2, eviction takes from
	 * unlinkFirst, and the count, drop and expire passes walk it with first and nextCursor.
	 */
	NodeList2 nodeList;
	/**
	 * Budget left, lowered by each put's cost and raised by the capacity of each slot removed
	 * outright; getFreeSpace, getFreeCount, getFreeSlots and getFreeRaw all read it through the
	 * same multiplier.
	 */
	int freeSpace;
	/**
	 * Key index over the same slots as nodeList; findNode serves the key-based methods, and
	 * firstNodeAt and nextNode serve the value scans.
	 */
	NodeHashTable table;
	/**
	 * Set once by initialize from size; the reset methods refill freeSpace from it, and the put
	 * methods reject any single cost above it.
	 */
	int capacity;

	/**
	 * Receives each value evicted by a put; it may be null, in which case eviction is silent.
	 * setListener, assignListener, replaceListener and bindListener all just assign it.
	 */
	ObjectSink listener;
	/** Lookup counters for the debug overlay. */
	int hits;
	int misses;

	static int sharedCounter;
	static int sharedMarker;

	/**
	 * Forgets every entry by clearing nodeList and table, then refills freeSpace from capacity;
	 * hits and misses keep their values. resetTable, purgeTable, flushTable and emptyTable do the
	 * same, differing only in the byte passed to clearAll.
	 */
	public void clearTable() {
		this.nodeList.clear(1079698547);
		this.table.clearAll((byte) 15);
		this.freeSpace = capacity * -878514015;
	}

	public void resetTable() {
		this.nodeList.clear(1079698547);
		this.table.clearAll((byte) 42);
		this.freeSpace = capacity * -878514015;
	}

	/**
	 * Builds the list, the budget and a table whose bucket count is bounded by both size and
	 * bucketLimit.
	 */
	public CacheTable(int size, int bucketLimit) {
		this.initialize(size, bucketLimit);
	}

	/**
	 * Returns the live value for key, or null, and counts each call as exactly one hit or one
	 * miss. A live slot ends up at the end of nodeList with stamp 0, either itself or as a rebuilt
	 * replacement, which puts it farthest from where eviction takes entries.
	 */
	public Object lookup(long key) {
		try {
			BufferSlot slot = (BufferSlot) this.table.findNode(key);
			if (null == slot) {
				++this.misses;
				return null;
			} else {
				// A slot can still be in the table with a null value; that case is treated as a
				// dead entry and removed, with its capacity returned to freeSpace.
				Object value = slot.valueAt(35076099);
				if (null == value) {
					++this.misses;
					slot.unlink(-595587098);
					slot.unlink((byte) 13);
					this.freeSpace += slot.capacity * 2065264299;
					return null;
				} else {
					// a slot in this state is replaced by a fresh direct slot holding the same value
					if (slot.removeNext((byte) 0)) {
						// Built from the old slot's capacity and key fields and indexed before the
						// old slot is unlinked; since no capacity is given back, freeSpace does
						// not change on this path.
						BufferSlot replacement = new DirectSlot(value, slot.capacity * 693339467);
						this.table.insertNode(replacement, slot.key * -1217890216061950703L);
						this.nodeList.append2(replacement, (byte) -38);
						replacement.stamp = 0L;
						slot.unlink(-595587098);
						slot.unlink((byte) 2);
					} else {
						this.nodeList.append2(slot, (byte) 56);
						slot.stamp = 0L;
					}

					++this.hits;
					return value;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through SegmentState.wrapException, tagged with this
			// method's label.
			throw SegmentState.wrapException(e, "em.t(" + ')');
		}
	}

	/** Lookups that found a live value (OverlayData's cache debug command prints them). */
	public int getHits(int guard) {
		return this.hits;
	}

	/** Lookups that found nothing, or a slot whose value was gone. */
	public int getMisses(int guard) {
		return this.misses;
	}

	/**
	 * Removes the slot for key if there is one and returns its capacity; an absent key does
	 * nothing, because unlinkNode ignores null.
	 */
	public void removeKey(long key) {
		try {
			this.unlinkNode((BufferSlot) this.table.findNode(key), -1845831190);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.h(" + ')');
		}
	}

	/**
	 * One aging pass over nodeList in order. Slots whose removeNext is true are dropped only once
	 * their value is null. Every other slot has its stamp advanced, and a slot whose stamp then
	 * compares above maxAge is swapped for a PendingNode holding its value, inserted beside it in
	 * the list and under the same key. Because lookups reset stamp to zero, only entries left
	 * untouched for enough passes cross maxAge.
	 */
	public void expireOlder(int maxAge) {
		BufferSlot slot = (BufferSlot) this.nodeList.first(1378548778);

		while (null != slot) {
			if (slot.removeNext((byte) 0)) {
				if (slot.valueAt(-79611739) == null) {
					slot.unlink(-595587098);
					slot.unlink((byte) 17);
					this.freeSpace += slot.capacity * 2065264299;
				}
			} else {
				slot.stamp += -2432605506953385697L;
				if (slot.stamp * -3342956530422656289L > maxAge) {
					// The PendingNode takes the old slot's capacity field, so swapping it in
					// leaves freeSpace unchanged.
					PendingNode pending = new PendingNode(slot.valueAt(836707210), slot.capacity * 693339467);
					this.table.insertNode(pending, slot.key * -1217890216061950703L);
					NodeList2.insertBefore(pending, slot);
					slot.unlink(-595587098);
					slot.unlink((byte) 21);
				}
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	/**
	 * Stores value under key with cost 1; putWithCost does the eviction.
	 */
	public void put(Object value, long key) {
		try {
			this.putWithCost(value, key, 1, 1998707364);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.n(" + ')');
		}
	}

	/**
	 * Stores value under key at the given cost. A cost above capacity throws IllegalStateException
	 * before anything changes. Example: capacity 10, free 2 and cost 5 leave free at -3, so
	 * entries are evicted from the front until their capacities add back at least 3.
	 */
	public void putWithCost(Object value, long key, int cost, int dummy) {
		try {
			if (cost > capacity * 568795265) {
				throw new IllegalStateException();
			}

			// Done before the charge, so replacing a key gets its old cost back instead of paying
			// twice.
			this.removeKey(key);
			this.freeSpace -= cost * -1191722975;

			while (this.freeSpace * -1241005087 < 0) {
				BufferSlot evicted = (BufferSlot) this.nodeList.unlinkFirst(-1389057468);
				// If nodeList runs out while the budget is still negative, a RuntimeException with
				// an empty message is thrown.
				if (evicted == null) {
					throw new RuntimeException("");
				}

				if (!evicted.removeNext((byte) 0)) {
				}

				this.unlinkNode(evicted, -766484044);
				if (this.listener != null) {
					// Evicted values are pushed after their slot is unlinked, so the listener gets
					// a value this cache can no longer return.
					this.listener.push(evicted.valueAt(-1822418873), (byte) 1);
				}
			}

			// The new entry goes in last with stamp 0, which makes it the newest in eviction order
			// and gives it no age yet.
			BufferSlot entry = new DirectSlot(value, cost);
			this.table.insertNode(entry, key);
			this.nodeList.append2(entry, (byte) -86);
			entry.stamp = 0L;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.e(" + ')');
		}
	}

	/**
	 * Same aging pass as expireOlder, with failures wrapped.
	 */
	public void expireAged(int maxAge, byte dummy) {
		try {
			BufferSlot slot = (BufferSlot) this.nodeList.first(1477876957);

			while (null != slot) {
				if (slot.removeNext((byte) 0)) {
					if (slot.valueAt(931378463) == null) {
						slot.unlink(-595587098);
						slot.unlink((byte) -19);
						this.freeSpace += slot.capacity * 2065264299;
					}
				} else {
					slot.stamp += -2432605506953385697L;
					if (slot.stamp * -3342956530422656289L > maxAge) {
						PendingNode pending = new PendingNode(slot.valueAt(2007220045), slot.capacity * 693339467);
						this.table.insertNode(pending, slot.key * -1217890216061950703L);
						NodeList2.insertBefore(pending, slot);
						slot.unlink(-595587098);
						slot.unlink((byte) -19);
					}
				}

				slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.y(" + ')');
		}
	}

	public void purgeTable(int dummy) {
		try {
			this.nodeList.clear(1079698547);
			this.table.clearAll((byte) -26);
			this.freeSpace = capacity * -878514015;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.b(" + ')');
		}
	}

	/**
	 * Returns capacity through the same multiplier that the cost checks use.
	 */
	public int getCapacity(int dummy) {
		try {
			return capacity * 568795265;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.k(" + ')');
		}
	}

	/**
	 * After a put completes this is zero or more, because the eviction loop only exits once
	 * freeSpace is no longer negative.
	 */
	public int getFreeCount(int dummy) {
		try {
			return this.freeSpace * -1241005087;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.j(" + ')');
		}
	}

	/**
	 * Counts the slots in nodeList whose removeNext is false, which are the ones the expire passes
	 * age; countInUse and countActive compute the same number.
	 */
	public int countUnused(int dummy) {
		try {
			int count = 0;
			BufferSlot slot = (BufferSlot) this.nodeList.first(776089387);

			while (slot != null) {
				if (!slot.removeNext((byte) 0)) {
					++count;
				}

				slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
			}

			return count;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.o(" + ')');
		}
	}

	/**
	 * Removes every slot whose removeNext is true, whatever its value, and returns each one's
	 * capacity; dropStale, dropExpired and dropAll do the same.
	 */
	public void dropLinked(byte dummy) {
		try {
			BufferSlot slot = (BufferSlot) this.nodeList.first(1274824866);

			while (slot != null) {
				if (slot.removeNext((byte) 0)) {
					slot.unlink(-595587098);
					slot.unlink((byte) -29);
					this.freeSpace += slot.capacity * 2065264299;
				}

				slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.p(" + ')');
		}
	}

	/**
	 * Starts a table walk with firstNodeAt and returns the first non-null value it meets, or null.
	 * Slots met before that value whose own value is null are unlinked and their capacity
	 * returned, so a call can shrink the cache. nextValue does the same.
	 */
	public Object firstValue(int dummy) {
		try {
			BufferSlot slot = (BufferSlot) this.table.firstNodeAt(1509561873);

			while (slot != null) {
				Object value = slot.valueAt(1771562669);
				if (value != null) {
					return value;
				}

				BufferSlot current = slot;
				// The walk advances before the current slot is unlinked, so it moves on from a
				// node that is still in the table.
				slot = (BufferSlot) this.table.nextNode(508911753);
				current.unlink(-595587098);
				current.unlink((byte) 4);
				this.freeSpace += current.capacity * 2065264299;
			}

			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.d(" + ')');
		}
	}

	public int getFreeSpace() {
		return this.freeSpace * -1241005087;
	}

	public void setListener(ObjectSink listener) {
		this.listener = listener;
	}

	public void assignListener(ObjectSink listener) {
		this.listener = listener;
	}

	public void flushTable() {
		this.nodeList.clear(1079698547);
		this.table.clearAll((byte) 67);
		this.freeSpace = capacity * -878514015;
	}

	/**
	 * Same as lookup but leaves hits and misses unchanged; takeAlt, takeFrom and takeHead are
	 * identical.
	 */
	public Object takeValue(long key) {
		BufferSlot slot = (BufferSlot) this.table.findNode(key);
		if (null == slot) {
			return null;
		} else {
			Object value = slot.valueAt(2115702816);
			if (null == value) {
				slot.unlink(-595587098);
				slot.unlink((byte) -46);
				this.freeSpace += slot.capacity * 2065264299;
				return null;
			} else {
				if (slot.removeNext((byte) 0)) {
					BufferSlot replacement = new DirectSlot(value, slot.capacity * 693339467);
					this.table.insertNode(replacement, slot.key * -1217890216061950703L);
					this.nodeList.append2(replacement, (byte) 22);
					replacement.stamp = 0L;
					slot.unlink(-595587098);
					slot.unlink((byte) 34);
				} else {
					this.nodeList.append2(slot, (byte) -101);
					slot.stamp = 0L;
				}

				return value;
			}
		}
	}

	public Object takeAlt(long key) {
		BufferSlot slot = (BufferSlot) this.table.findNode(key);
		if (null == slot) {
			return null;
		} else {
			Object value = slot.valueAt(-1033452153);
			if (null == value) {
				slot.unlink(-595587098);
				slot.unlink((byte) 45);
				this.freeSpace += slot.capacity * 2065264299;
				return null;
			} else {
				if (slot.removeNext((byte) 0)) {
					BufferSlot replacement = new DirectSlot(value, slot.capacity * 693339467);
					this.table.insertNode(replacement, slot.key * -1217890216061950703L);
					this.nodeList.append2(replacement, (byte) -64);
					replacement.stamp = 0L;
					slot.unlink(-595587098);
					slot.unlink((byte) 9);
				} else {
					this.nodeList.append2(slot, (byte) 50);
					slot.stamp = 0L;
				}

				return value;
			}
		}
	}

	public Object takeFrom(long key) {
		BufferSlot slot = (BufferSlot) this.table.findNode(key);
		if (null == slot) {
			return null;
		} else {
			Object value = slot.valueAt(1263679183);
			if (null == value) {
				slot.unlink(-595587098);
				slot.unlink((byte) -62);
				this.freeSpace += slot.capacity * 2065264299;
				return null;
			} else {
				if (slot.removeNext((byte) 0)) {
					BufferSlot replacement = new DirectSlot(value, slot.capacity * 693339467);
					this.table.insertNode(replacement, slot.key * -1217890216061950703L);
					this.nodeList.append2(replacement, (byte) -110);
					replacement.stamp = 0L;
					slot.unlink(-595587098);
					slot.unlink((byte) -55);
				} else {
					this.nodeList.append2(slot, (byte) 35);
					slot.stamp = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * Null-tolerant removal used by removeKey and by eviction: it unlinks the slot and returns its
	 * capacity to freeSpace. unlinkQuiet, unlinkSilent and unlinkPlain do the same without
	 * wrapping failures.
	 */
	void unlinkNode(BufferSlot slot, int dummy) {
		try {
			if (null != slot) {
				slot.unlink(-595587098);
				slot.unlink((byte) 80);
				this.freeSpace += slot.capacity * 2065264299;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.a(" + ')');
		}
	}

	void unlinkQuiet(BufferSlot slot) {
		if (null != slot) {
			slot.unlink(-595587098);
			slot.unlink((byte) -18);
			this.freeSpace += slot.capacity * 2065264299;
		}

	}

	void unlinkSilent(BufferSlot slot) {
		if (null != slot) {
			slot.unlink(-595587098);
			slot.unlink((byte) -90);
			this.freeSpace += slot.capacity * 2065264299;
		}

	}

	public int countInUse() {
		int count = 0;
		BufferSlot slot = (BufferSlot) this.nodeList.first(402313405);

		while (slot != null) {
			if (!slot.removeNext((byte) 0)) {
				++count;
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

		return count;
	}

	/**
	 * Same as put, at cost 1; putQuiet and putSilent also match it.
	 */
	public void putDefault(Object value, long key) {
		this.putWithCost(value, key, 1, 1993459264);
	}

	public void putQuiet(Object value, long key) {
		this.putWithCost(value, key, 1, 2121219938);
	}

	public void putSilent(Object value, long key) {
		this.putWithCost(value, key, 1, 2118298582);
	}

	/**
	 * Same flow as putWithCost, but without failure wrapping; putCosted is identical.
	 */
	public void putSized(Object value, long key, int cost) {
		if (cost > capacity * 568795265) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);
			this.freeSpace -= cost * -1191722975;

			while (this.freeSpace * -1241005087 < 0) {
				BufferSlot evicted = (BufferSlot) this.nodeList.unlinkFirst(-1869820931);
				if (evicted == null) {
					throw new RuntimeException("");
				}

				if (!evicted.removeNext((byte) 0)) {
				}

				this.unlinkNode(evicted, 849526751);
				if (this.listener != null) {
					this.listener.push(evicted.valueAt(288111433), (byte) 1);
				}
			}

			BufferSlot entry = new DirectSlot(value, cost);
			this.table.insertNode(entry, key);
			this.nodeList.append2(entry, (byte) 38);
			entry.stamp = 0L;
		}
	}

	public void replaceListener(ObjectSink listener) {
		this.listener = listener;
	}

	/**
	 * Same aging pass as expireOlder; expireDue and expireOld are identical.
	 */
	public void expireStale(int maxAge) {
		BufferSlot slot = (BufferSlot) this.nodeList.first(1749515878);

		while (null != slot) {
			if (slot.removeNext((byte) 0)) {
				if (slot.valueAt(1817458592) == null) {
					slot.unlink(-595587098);
					slot.unlink((byte) 67);
					this.freeSpace += slot.capacity * 2065264299;
				}
			} else {
				slot.stamp += -2432605506953385697L;
				if (slot.stamp * -3342956530422656289L > maxAge) {
					PendingNode pending = new PendingNode(slot.valueAt(1323867893), slot.capacity * 693339467);
					this.table.insertNode(pending, slot.key * -1217890216061950703L);
					NodeList2.insertBefore(pending, slot);
					slot.unlink(-595587098);
					slot.unlink((byte) 15);
				}
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public void expireDue(int maxAge) {
		BufferSlot slot = (BufferSlot) this.nodeList.first(26711897);

		while (null != slot) {
			if (slot.removeNext((byte) 0)) {
				if (slot.valueAt(-1322683718) == null) {
					slot.unlink(-595587098);
					slot.unlink((byte) 78);
					this.freeSpace += slot.capacity * 2065264299;
				}
			} else {
				slot.stamp += -2432605506953385697L;
				if (slot.stamp * -3342956530422656289L > maxAge) {
					PendingNode pending = new PendingNode(slot.valueAt(-990681207), slot.capacity * 693339467);
					this.table.insertNode(pending, slot.key * -1217890216061950703L);
					NodeList2.insertBefore(pending, slot);
					slot.unlink(-595587098);
					slot.unlink((byte) 8);
				}
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public void dropStale() {
		BufferSlot slot = (BufferSlot) this.nodeList.first(1271118922);

		while (slot != null) {
			if (slot.removeNext((byte) 0)) {
				slot.unlink(-595587098);
				slot.unlink((byte) 15);
				this.freeSpace += slot.capacity * 2065264299;
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public void expireOld(int maxAge) {
		BufferSlot slot = (BufferSlot) this.nodeList.first(1516956628);

		while (null != slot) {
			if (slot.removeNext((byte) 0)) {
				if (slot.valueAt(-1039407133) == null) {
					slot.unlink(-595587098);
					slot.unlink((byte) 70);
					this.freeSpace += slot.capacity * 2065264299;
				}
			} else {
				slot.stamp += -2432605506953385697L;
				if (slot.stamp * -3342956530422656289L > maxAge) {
					PendingNode pending = new PendingNode(slot.valueAt(1395761952), slot.capacity * 693339467);
					this.table.insertNode(pending, slot.key * -1217890216061950703L);
					NodeList2.insertBefore(pending, slot);
					slot.unlink(-595587098);
					slot.unlink((byte) 108);
				}
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public void bindListener(ObjectSink listener, int dummy) {
		try {
			this.listener = listener;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.v(" + ')');
		}
	}

	public Object takeHead(long key) {
		BufferSlot slot = (BufferSlot) this.table.findNode(key);
		if (null == slot) {
			return null;
		} else {
			Object value = slot.valueAt(-2067255798);
			if (null == value) {
				slot.unlink(-595587098);
				slot.unlink((byte) 39);
				this.freeSpace += slot.capacity * 2065264299;
				return null;
			} else {
				if (slot.removeNext((byte) 0)) {
					BufferSlot replacement = new DirectSlot(value, slot.capacity * 693339467);
					this.table.insertNode(replacement, slot.key * -1217890216061950703L);
					this.nodeList.append2(replacement, (byte) -65);
					replacement.stamp = 0L;
					slot.unlink(-595587098);
					slot.unlink((byte) 28);
				} else {
					this.nodeList.append2(slot, (byte) 67);
					slot.stamp = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * Same drop-and-return walk as firstValue, but it begins with nextNode rather than
	 * firstNodeAt; scanNodes, scanFirst, scanFallback and firstAny work the same way.
	 */
	public Object scanValues() {
		BufferSlot slot = (BufferSlot) this.table.nextNode(1971586914);

		while (slot != null) {
			Object value = slot.valueAt(-1289806976);
			if (value != null) {
				return value;
			}

			BufferSlot current = slot;
			slot = (BufferSlot) this.table.nextNode(1728737521);
			current.unlink(-595587098);
			current.unlink((byte) -57);
			this.freeSpace += current.capacity * 2065264299;
		}

		return null;
	}

	public void emptyTable() {
		this.nodeList.clear(1079698547);
		this.table.clearAll((byte) 89);
		this.freeSpace = capacity * -878514015;
	}

	void unlinkPlain(BufferSlot slot) {
		if (null != slot) {
			slot.unlink(-595587098);
			slot.unlink((byte) -58);
			this.freeSpace += slot.capacity * 2065264299;
		}

	}

	public Object scanNodes() {
		BufferSlot slot = (BufferSlot) this.table.nextNode(914417044);

		while (slot != null) {
			Object value = slot.valueAt(1712019196);
			if (value != null) {
				return value;
			}

			BufferSlot current = slot;
			slot = (BufferSlot) this.table.nextNode(-1808518669);
			current.unlink(-595587098);
			current.unlink((byte) 8);
			this.freeSpace += current.capacity * 2065264299;
		}

		return null;
	}

	public int getFreeSlots() {
		return this.freeSpace * -1241005087;
	}

	/**
	 * Uses size both as the budget and as the bucket limit.
	 */
	public CacheTable(int size) {
		this.initialize(size);
	}

	public int countActive() {
		int count = 0;
		BufferSlot slot = (BufferSlot) this.nodeList.first(1661977337);

		while (slot != null) {
			if (!slot.removeNext((byte) 0)) {
				++count;
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

		return count;
	}

	public void dropExpired() {
		BufferSlot slot = (BufferSlot) this.nodeList.first(-596247167);

		while (slot != null) {
			if (slot.removeNext((byte) 0)) {
				slot.unlink(-595587098);
				slot.unlink((byte) -24);
				this.freeSpace += slot.capacity * 2065264299;
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public Object firstAny(byte dummy) {
		try {
			BufferSlot slot = (BufferSlot) this.table.nextNode(1226134345);

			while (slot != null) {
				Object value = slot.valueAt(-1512916971);
				if (value != null) {
					return value;
				}

				BufferSlot current = slot;
				slot = (BufferSlot) this.table.nextNode(356924272);
				current.unlink(-595587098);
				current.unlink((byte) 94);
				this.freeSpace += current.capacity * 2065264299;
			}

			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.q(" + ')');
		}
	}

	public void dropAll() {
		BufferSlot slot = (BufferSlot) this.nodeList.first(-198327994);

		while (slot != null) {
			if (slot.removeNext((byte) 0)) {
				slot.unlink(-595587098);
				slot.unlink((byte) -96);
				this.freeSpace += slot.capacity * 2065264299;
			}

			slot = (BufferSlot) this.nodeList.nextCursor((byte) 0);
		}

	}

	public Object nextValue() {
		BufferSlot slot = (BufferSlot) this.table.firstNodeAt(1273866870);

		while (slot != null) {
			Object value = slot.valueAt(1903920056);
			if (value != null) {
				return value;
			}

			BufferSlot current = slot;
			slot = (BufferSlot) this.table.nextNode(-1934677570);
			current.unlink(-595587098);
			current.unlink((byte) 53);
			this.freeSpace += current.capacity * 2065264299;
		}

		return null;
	}

	public Object scanFirst() {
		BufferSlot slot = (BufferSlot) this.table.nextNode(-1384564698);

		while (slot != null) {
			Object value = slot.valueAt(-1913848511);
			if (value != null) {
				return value;
			}

			BufferSlot current = slot;
			slot = (BufferSlot) this.table.nextNode(-1792716906);
			current.unlink(-595587098);
			current.unlink((byte) -76);
			this.freeSpace += current.capacity * 2065264299;
		}

		return null;
	}

	public void putCosted(Object value, long key, int cost) {
		if (cost > capacity * 568795265) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);
			this.freeSpace -= cost * -1191722975;

			while (this.freeSpace * -1241005087 < 0) {
				BufferSlot evicted = (BufferSlot) this.nodeList.unlinkFirst(-2070234477);
				if (evicted == null) {
					throw new RuntimeException("");
				}

				if (!evicted.removeNext((byte) 0)) {
				}

				this.unlinkNode(evicted, -939484121);
				if (this.listener != null) {
					this.listener.push(evicted.valueAt(2108431774), (byte) 1);
				}
			}

			BufferSlot entry = new DirectSlot(value, cost);
			this.table.insertNode(entry, key);
			this.nodeList.append2(entry, (byte) -91);
			entry.stamp = 0L;
		}
	}

	public Object scanFallback() {
		BufferSlot slot = (BufferSlot) this.table.nextNode(285111118);

		while (slot != null) {
			Object value = slot.valueAt(-86634621);
			if (value != null) {
				return value;
			}

			BufferSlot current = slot;
			slot = (BufferSlot) this.table.nextNode(-1205071035);
			current.unlink(-595587098);
			current.unlink((byte) 39);
			this.freeSpace += current.capacity * 2065264299;
		}

		return null;
	}

	public int getFreeRaw() {
		return this.freeSpace * -1241005087;
	}

	/**
	 * Script helper: it adjusts intStackSize, reads the int at the resulting index and the one
	 * after it, then adjusts the size again and writes ActionType.getArrayValue of the pair into
	 * the slot just below the new size.
	 */
	static final void executeHashPair(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[2086400589 * state.intStackSize];
			int second = state.intStack[state.intStackSize * 2086400589 + 1];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ActionType.getArrayValue(first, second, true, -2050630745);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.vw(" + ')');
		}
	}

	/**
	 * Uses an int taken from intStack as the argument to Mover.getCachedEntry. It then pushes
	 * flags, name, level, getName, count, latency and label in that order across the int and
	 * string stacks. With no entry it pushes -1, empty strings and zeros in the same interleaved
	 * order, so callers always read four ints and three strings.
	 */
	static final void pushPlayerInfo(ScriptState state, byte dummy) {
		try {
			PlayerInfo info = Mover.getCachedEntry(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -601890515);
			if (info != null) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.flags * -689590839;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.name;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.getLevel((byte) 0);
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.getName(1158803863);
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.count * 1160354719;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = info.latency * -101291987;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = info.label;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.arg(" + ')');
		}
	}

	/**
	 * Sets the static ObjectDefinition2.archive field, which every user of that class shares.
	 */
	public static void setStaticSource(FileStore2 archive, byte dummy) {
		try {
			ObjectDefinition2.archive = archive;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.v(" + ')');
		}
	}

	/**
	 * Creates the empty list, then sets capacity and a full freeSpace from size before sizing the
	 * table. Example: with size 100 and limit 100, buckets goes 1, 2, 4, 8, 16, 32, 64 and stops
	 * because 128 is not below 100; with limit 8 it stops at 8. A size of 2 or less, or a limit of
	 * 1 or less, leaves one bucket.
	 */
	private void initialize(int size, int bucketLimit) {
		try {
			this.nodeList = new NodeList2();
			this.capacity = size * 1092165505;
			this.freeSpace = size * -1191722975;

			// bucket count: largest power of two with twice it below size, capped by bucketLimit
			int buckets;
			for (buckets = 1; buckets + buckets < size && buckets < bucketLimit; buckets += buckets) {
			}

			this.table = new NodeHashTable(buckets);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.<init>(" + ')');
		}
	}

	private void initialize(int size) {
		try {
			this.initialize(size, size);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "em.<init>(" + ')');
		}
	}
}
