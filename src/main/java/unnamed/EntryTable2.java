/*
 * Keeps one static array of PlayerInfo entries, rebuilt from region data that may arrive in
 * several chunks. The array is then sorted through MaskType.quickSort and walked one entry at a
 * time with nextEntry after resetEntries rewinds the cursor. The compare methods set the ordering
 * for each numeric sort key. The remaining methods fill shared PageState objects with a world id,
 * text and two derived ports, and look up the cached entry for the current world. All state here
 * is static, so loads, sorts and the walk share one array and one cursor.
 */
package unnamed;

public class EntryTable2 {

	/**
	 * Cleared by loadEntries and loadEntriesAlt once a final chunk has been parsed into the array.
	 */
	public static boolean dirty = false;

	/**
	 * Starts empty and is replaced, not resized, on each completed load. Slots past the number of
	 * entries found are left null.
	 */
	static PlayerInfo[] entries = (new PlayerInfo[0]);

	/**
	 * Read only through the multiplication in nextEntry and set to 0 by resetEntries, so a walk
	 * must begin with resetEntries.
	 */
	static int entryIndex = -1447832601;

	/**
	 * Created lazily by setPending and then updated in place.
	 */
	public static PageState header;

	public static PageState pending;

	public static PageState cursor;

	public static boolean sorted;

	public static boolean refreshNeeded;

	/**
	 * Comparison function that considers two player info objects based on a specific key
	 * @param first the left entry
	 * @param second the right entry
	 * @param key the sort key
	 * @param reverse sort direction
	 * @return negative, zero or positive as first sorts before, with or after second
	 */
	static int compareByKey(PlayerInfo first, PlayerInfo second, int key, boolean reverse) {
		// Key 1 orders by count. When not reversed a count of -1 becomes 2001, so against a count
		// of 50 it gives 2001 - 50 = 1951 and sorts after. When reversed, -1 is kept, giving -51,
		// which compareWithTieBreak negates to 51, so -1 counts still sort last.
		if (key == 1) {
			int a = 1160354719 * first.count;
			int b = second.count * 1160354719;

			if (!reverse) {
				if (-1 == a) {
					a = 2001;
				}

				if (-1 == b) {
					b = 2001;
				}
			}

			return a - b;
		}

		// Key 2 compares the names returned by getName through the shared locale comparison.
		if (key == 2) {
			return XpTable.compareLocalized(first.getName(-565805179), second.getName(1335012737), EffectBase.sharedCache, (byte) 2);
		}

		// Key 3 keeps a "-" label after every real label in both directions. Unreversed it returns
		// 1. Reversed it returns -1, which compareWithTieBreak negates back to 1.
		if (3 == key) {
			if (first.label.equals("-")) {
				if (second.label.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.label.equals("-")) {
				return reverse ? 1 : -1;
			}

			return XpTable.compareLocalized(first.label, second.label, EffectBase.sharedCache, (byte) 2);
		}

		// Keys 4 to 7 each test one boolean flag on both entries. An entry with the flag compares
		// as 1 against one without it, -1 the other way round, and 0 when both match.
		if (4 == key) {
			return first.hasVisibleFlagAt(146314520) ? (second.hasVisibleFlagAt(2046130644) ? 0 : 1) : second.hasVisibleFlagAt(-1024303828) ? -1 : 0;
		}

		if (5 == key) {
			return first.hasLockedFlag((byte) 43) ? (second.hasLockedFlag((byte) 76) ? 0 : 1)
					: (second.hasLockedFlag((byte) 83) ? -1 : 0);
		}

		if (key == 6) {
			return first.hasHiddenFlag((byte) -79) ? (second.hasHiddenFlag((byte) 26) ? 0 : 1) : (second
					.hasHiddenFlag((byte) -22) ? -1 : 0);
		}

		if (key == 7) {
			return first.hasDisabledFlag(1533377158) ? (second.hasDisabledFlag(1925556776) ? 0 : 1) : (second
					.hasDisabledFlag(1680932096) ? -1 : 0);
		}

		// Key 8 orders by latency, with -1 and 1000 placed last either way. Unreversed, -1 becomes
		// 1000, so -1 against 200 gives 800. Reversed, 1000 becomes -1, so 1000 against 200 gives
		// -201, which compareWithTieBreak negates to 201.
		if (key == 8) {
			int a = -101291987 * first.latency;
			int b = second.latency * -101291987;

			if (reverse) {
				if (1000 == a) {
					a = -1;
				}

				if (b == 1000) {
					b = -1;
				}
			} else {
				if (a == -1) {
					a = 1000;
				}

				if (b == -1) {
					b = 1000;
				}
			}

			return a - b;
		}

		// Any other key, 0 included, falls back to comparing ids by subtraction.
		return 429641587 * first.id - 429641587 * second.id;
	}

	/**
	 * Follows compareByKey branch for branch with the same key meanings and placement rules. It
	 * differs only in the constant arguments passed to the name and flag getters.
	 */
	static int compareByKeyB(PlayerInfo first, PlayerInfo second, int key, boolean reverse) {
		if (key == 1) {
			int a = 1160354719 * first.count;
			int b = second.count * 1160354719;

			if (!reverse) {
				if (-1 == a) {
					a = 2001;
				}

				if (-1 == b) {
					b = 2001;
				}
			}

			return a - b;
		}

		if (key == 2) {
			return XpTable.compareLocalized(first.getName(150177631), second.getName(1137804689), EffectBase.sharedCache, (byte) 2);
		}

		if (3 == key) {
			if (first.label.equals("-")) {
				if (second.label.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.label.equals("-")) {
				return reverse ? 1 : -1;
			}

			return XpTable.compareLocalized(first.label, second.label, EffectBase.sharedCache, (byte) 2);
		}

		if (4 == key) {
			return first.hasVisibleFlagAt(-861032468) ? (second.hasVisibleFlagAt(544822722) ? 0 : 1) : second.hasVisibleFlagAt(-31248268) ? -1 : 0;
		}

		if (5 == key) {
			return first.hasLockedFlag((byte) 86) ? (second.hasLockedFlag((byte) 56) ? 0 : 1)
					: (second.hasLockedFlag((byte) 44) ? -1 : 0);
		}

		if (key == 6) {
			return first.hasHiddenFlag((byte) 30) ? (second.hasHiddenFlag((byte) 16) ? 0 : 1) : (second
					.hasHiddenFlag((byte) 4) ? -1 : 0);
		}

		if (key == 7) {
			return first.hasDisabledFlag(1735200393) ? (second.hasDisabledFlag(1772563466) ? 0 : 1) : (second
					.hasDisabledFlag(1974416622) ? -1 : 0);
		}

		if (key == 8) {
			int a = -101291987 * first.latency;
			int b = second.latency * -101291987;

			if (reverse) {
				if (1000 == a) {
					a = -1;
				}

				if (b == 1000) {
					b = -1;
				}
			} else {
				if (a == -1) {
					a = 1000;
				}

				if (b == -1) {
					b = 1000;
				}
			}

			return a - b;
		}

		return 429641587 * first.id - 429641587 * second.id;
	}

	/**
	 * Same ordering rules as compareByKey, with only the constant getter arguments changed.
	 */
	static int compareByKeyC(PlayerInfo first, PlayerInfo second, int key, boolean reverse) {
		if (key == 1) {
			int a = 1160354719 * first.count;
			int b = second.count * 1160354719;

			if (!reverse) {
				if (-1 == a) {
					a = 2001;
				}

				if (-1 == b) {
					b = 2001;
				}
			}

			return a - b;
		}

		if (key == 2) {
			return XpTable.compareLocalized(first.getName(-8568907), second.getName(-196823978), EffectBase.sharedCache, (byte) 2);
		}

		if (3 == key) {
			if (first.label.equals("-")) {
				if (second.label.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.label.equals("-")) {
				return reverse ? 1 : -1;
			}

			return XpTable.compareLocalized(first.label, second.label, EffectBase.sharedCache, (byte) 2);
		}

		if (4 == key) {
			return first.hasVisibleFlagAt(1718994709) ? (second.hasVisibleFlagAt(-759238004) ? 0 : 1) : second.hasVisibleFlagAt(-1346199496) ? -1 : 0;
		}

		if (5 == key) {
			return first.hasLockedFlag((byte) 60) ? (second.hasLockedFlag((byte) 123) ? 0 : 1)
					: (second.hasLockedFlag((byte) 11) ? -1 : 0);
		}

		if (key == 6) {
			return first.hasHiddenFlag((byte) -21) ? (second.hasHiddenFlag((byte) -24) ? 0 : 1) : (second
					.hasHiddenFlag((byte) 36) ? -1 : 0);
		}

		if (key == 7) {
			return first.hasDisabledFlag(1679664347) ? (second.hasDisabledFlag(1675309448) ? 0 : 1) : (second
					.hasDisabledFlag(1955754941) ? -1 : 0);
		}

		if (key == 8) {
			int a = -101291987 * first.latency;
			int b = second.latency * -101291987;

			if (reverse) {
				if (1000 == a) {
					a = -1;
				}

				if (b == 1000) {
					b = -1;
				}
			} else {
				if (a == -1) {
					a = 1000;
				}

				if (b == -1) {
					b = 1000;
				}
			}

			return a - b;
		}

		return 429641587 * first.id - 429641587 * second.id;
	}

	/**
	 * Same ordering rules as compareByKey, with only the constant getter arguments changed.
	 */
	static int compareByKeyD(PlayerInfo first, PlayerInfo second, int key, boolean reverse) {
		if (key == 1) {
			int a = 1160354719 * first.count;
			int b = second.count * 1160354719;

			if (!reverse) {
				if (-1 == a) {
					a = 2001;
				}

				if (-1 == b) {
					b = 2001;
				}
			}

			return a - b;
		}

		if (key == 2) {
			return XpTable.compareLocalized(first.getName(1972634219), second.getName(-388491253), EffectBase.sharedCache, (byte) 2);
		}

		if (3 == key) {
			if (first.label.equals("-")) {
				if (second.label.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.label.equals("-")) {
				return reverse ? 1 : -1;
			}

			return XpTable.compareLocalized(first.label, second.label, EffectBase.sharedCache, (byte) 2);
		}

		if (4 == key) {
			return first.hasVisibleFlagAt(944252765) ? (second.hasVisibleFlagAt(-185681745) ? 0 : 1) : second.hasVisibleFlagAt(-1226702942) ? -1 : 0;
		}

		if (5 == key) {
			return first.hasLockedFlag((byte) 12) ? (second.hasLockedFlag((byte) 105) ? 0 : 1)
					: (second.hasLockedFlag((byte) 87) ? -1 : 0);
		}

		if (key == 6) {
			return first.hasHiddenFlag((byte) 31) ? (second.hasHiddenFlag((byte) 36) ? 0 : 1) : (second
					.hasHiddenFlag((byte) 31) ? -1 : 0);
		}

		if (key == 7) {
			return first.hasDisabledFlag(1851320935) ? (second.hasDisabledFlag(1583943024) ? 0 : 1) : (second
					.hasDisabledFlag(1431080070) ? -1 : 0);
		}

		if (key == 8) {
			int a = -101291987 * first.latency;
			int b = second.latency * -101291987;

			if (reverse) {
				if (1000 == a) {
					a = -1;
				}

				if (b == 1000) {
					b = -1;
				}
			} else {
				if (a == -1) {
					a = 1000;
				}

				if (b == -1) {
					b = 1000;
				}
			}

			return a - b;
		}

		return 429641587 * first.id - 429641587 * second.id;
	}

	/**
	 * Same ordering rules as compareByKey, with only the constant getter arguments changed.
	 */
	static int compareByKeyE(PlayerInfo first, PlayerInfo second, int key, boolean reverse) {
		if (key == 1) {
			int a = 1160354719 * first.count;
			int b = second.count * 1160354719;

			if (!reverse) {
				if (-1 == a) {
					a = 2001;
				}

				if (-1 == b) {
					b = 2001;
				}
			}

			return a - b;
		}

		if (key == 2) {
			return XpTable.compareLocalized(first.getName(1972116425), second.getName(-1010872925), EffectBase.sharedCache, (byte) 2);
		}

		if (3 == key) {
			if (first.label.equals("-")) {
				if (second.label.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.label.equals("-")) {
				return reverse ? 1 : -1;
			}

			return XpTable.compareLocalized(first.label, second.label, EffectBase.sharedCache, (byte) 2);
		}

		if (4 == key) {
			return first.hasVisibleFlagAt(-1614923747) ? (second.hasVisibleFlagAt(-370479128) ? 0 : 1) : second.hasVisibleFlagAt(1651281823) ? -1 : 0;
		}

		if (5 == key) {
			return first.hasLockedFlag((byte) 65) ? (second.hasLockedFlag((byte) 77) ? 0 : 1)
					: (second.hasLockedFlag((byte) 46) ? -1 : 0);
		}

		if (key == 6) {
			return first.hasHiddenFlag((byte) -83) ? (second.hasHiddenFlag((byte) -53) ? 0 : 1) : (second
					.hasHiddenFlag((byte) -2) ? -1 : 0);
		}

		if (key == 7) {
			return first.hasDisabledFlag(1828499382) ? (second.hasDisabledFlag(1626142798) ? 0 : 1) : (second
					.hasDisabledFlag(2071701359) ? -1 : 0);
		}

		if (key == 8) {
			int a = -101291987 * first.latency;
			int b = second.latency * -101291987;

			if (reverse) {
				if (1000 == a) {
					a = -1;
				}

				if (b == 1000) {
					b = -1;
				}
			} else {
				if (a == -1) {
					a = 1000;
				}

				if (b == -1) {
					b = 1000;
				}
			}

			return a - b;
		}

		return 429641587 * first.id - 429641587 * second.id;
	}

	/**
	 * Consults the secondary key only when the primary key ties, and a secondaryKey of -1 turns
	 * the tiebreak off. Each key's result is negated when its own reverse flag is set. This
	 * negation pairs with the reversed branches in compareByKey to keep placeholder values last.
	 */
	static int compareWithTieBreak(PlayerInfo first, PlayerInfo second, int key, boolean reverse, int secondaryKey, boolean secondaryReverse) {
		int result = compareByKey(first, second, key, reverse);
		if (result != 0) {
			return reverse ? -result : result;
		}

		if (-1 == secondaryKey) {
			return 0;
		}

		int secondaryResult = compareByKey(first, second, secondaryKey, secondaryReverse);
		return secondaryReverse ? -secondaryResult : secondaryResult;
	}

	/**
	 * Pushes the current session's world id and text to setLoginInfo, skipping the call when the
	 * world id reads as -1. The three flush methods differ only in the final byte passed.
	 */
	public static void flushHead() {
		if (-1 != Session.current.worldId * -1413888621) {
			ObjectDefinition5.setLoginInfo(-1413888621 * Session.current.worldId,
					Session.current.text, (byte) -39);
		}
	}

	public static void flushTail() {
		if (-1 != Session.current.worldId * -1413888621) {
			ObjectDefinition5.setLoginInfo(-1413888621 * Session.current.worldId,
					Session.current.text, (byte) -2);
		}
	}

	public static void flushCurrent() {
		if (-1 != Session.current.worldId * -1413888621) {
			ObjectDefinition5.setLoginInfo(-1413888621 * Session.current.worldId,
					Session.current.text, (byte) -78);
		}
	}

	/**
	 * Reset to 0 by every sort wrapper after quickSort returns.
	 */
	static int sortDepth = 0;

	/**
	 * Returns the next entry from the array, or null once all have been returned
	 * @return the entry
	 */
	public static PlayerInfo nextEntry() {
		if (entryIndex * 1082845347 >= entries.length) {
			return null;
		}
		// The index is advanced before the read, and the -1 selects the slot at the position held
		// before the call. A walk therefore returns slot 0 first after resetEntries. Null slots
		// left by a partial load come back as null before the end is reached.
		return entries[(entryIndex += 962792203) * 1082845347 - 1];
	}

	/**
	 * Always throws an Error. The RuntimeException handler does not catch it, so no instance is
	 * ever created.
	 */
	EntryTable2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ya.<init>(" + ')');
		}
	}

	/**
	 * Pops the top value off the script int stack by shrinking intStackSize and reading the slot
	 * it now names. It stores that value in groupCounter, then invalidates the npc so the change
	 * is picked up. Failures are rethrown tagged with the method name.
	 */
	static final void restoreState(NpcDefinition npc, ModelList models, ScriptState state, int extra) {
		try {
			npc.groupCounter = -2059863283 * state.intStack[(state.intStackSize -= 1649055365)
					* 2086400589];
			PlayerMover.invalidate(npc, -829074658);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ya.ch(" + ')');
		}
	}

	/**
	 * Flushes the queue immediately
	 */
	public static void flushQueue(byte mode) {
		// Delegates to PacketDispatch.flushQueue and wraps any runtime failure with the method
		// tag.
		try {
			PacketDispatch.flushQueue();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ya.eg(" + ')');
		}
	}

	/**
	 * Appends each chunk to a shared buffer, creating it with 20000 bytes of capacity on first
	 * use. Nothing is parsed until clear is true. Then the region file is read and every id from
	 * regionMin to regionMax inclusive is looked up in order, keeping only hits. For example, with
	 * ids 3 to 5 and no entry for 4, slots 0 and 1 hold the entries for 3 and 5.
	 */
	public static void loadEntries(boolean clear, byte[] data) {
		if (Buffers.entryBuffer == null) {
			Buffers.entryBuffer = new ByteBuffer2(20000);
		}

		Buffers.entryBuffer.writeBytes(data, 0, data.length, -941092950);
		if (clear) {
			Range.loadRegionFile(Buffers.entryBuffer.data);
			entries = new PlayerInfo[1973276401 * Counts.regionCount];
			int count = 0;

			for (int id = 787270179 * Range.regionMin; id <= -1588935459
					* Range.regionMax; ++id) {
				PlayerInfo info = Mover.getCachedEntry(id, -1621333508);
				if (null != info) {
					entries[count++] = info;
				}
			}

			// Marks the table as freshly loaded and records the load time.
			dirty = false;
			EntryTimes.loadedAt = Clock.now(-1497163158) * 9145191008862017411L;
			// Dropping the buffer makes the next call start a new load rather than append to this
			// one.
			Buffers.entryBuffer = null;
		}
	}

	/**
	 * Same chunked load as loadEntries, but the region data is parsed with loadRegionFileAlt.
	 */
	public static void loadEntriesAlt(boolean clear, byte[] data) {
		if (Buffers.entryBuffer == null) {
			Buffers.entryBuffer = new ByteBuffer2(20000);
		}

		Buffers.entryBuffer.writeBytes(data, 0, data.length, 1439518516);
		if (clear) {
			Range.loadRegionFileAlt(Buffers.entryBuffer.data);
			entries = new PlayerInfo[1973276401 * Counts.regionCount];
			int count = 0;

			for (int id = 787270179
					* Range.regionMin; id <= -1588935459
							* Range.regionMax; ++id) {
				PlayerInfo info = Mover.getCachedEntry(id, -2026948393);
				if (null != info) {
					entries[count++] = info;
				}
			}

			dirty = false;
			EntryTimes.loadedAt = Clock.now(-1934901065) * 9145191008862017411L;
			Buffers.entryBuffer = null;
		}
	}

	/**
	 * Cleared by each sort wrapper, together with sortDepth.
	 */
	static NamedValue lastEntry = null;

	/**
	 * Fills the header PageState, creating it on first use. The world id is stored from value +
	 * 1099.
	 */
	public static void setPending(String text, int value) {
		if (EntryTable2.header == null) {
			EntryTable2.header = new PageState();
		}

		EntryTable2.header.text = text;
		EntryTable2.header.worldId = (value + 1099) * -20897637;
		// Both ports are derived from the worldId just stored, so it must be set first or the
		// ports would come from the previous value.
		EntryTable2.header.primaryPort = 2083788608 + EntryTable2.header.worldId
				* 183927383;
		EntryTable2.header.secondaryPort = 249909216 + -392859461 * EntryTable2.header.worldId;
	}

	/**
	 * Looks up the cached entry for the world held in ColourSource.cachedSprite, which must
	 * already be set, for example by createHeader. Returns whatever Mover.getCachedEntry gives,
	 * possibly null.
	 */
	public static PlayerInfo getHeadEntry() {
		return Mover.getCachedEntry(
				ColourSource.cachedSprite.worldId * -1413888621, -91099304);
	}

	/**
	 * Same lookup as getHeadEntry, differing only in the constant passed to getCachedEntry.
	 */
	public static PlayerInfo getSelectedEntry() {
		return Mover.getCachedEntry(
				ColourSource.cachedSprite.worldId * -1413888621, 2134065620);
	}

	/**
	 * Replaces ColourSource.cachedSprite with a fresh PageState holding the key and text. The
	 * ports are derived only when widgetCache is not LIVE, otherwise they keep the PageState
	 * defaults. The method returns true on every path.
	 */
	public static boolean createHeader(int key, String text) {
		ColourSource.cachedSprite = new PageState();
		ColourSource.cachedSprite.worldId = key * -20897637;
		ColourSource.cachedSprite.text = text;
		if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
			ColourSource.cachedSprite.primaryPort = ColourSource.cachedSprite.worldId
					* 183927383 + 2083788608;
			ColourSource.cachedSprite.secondaryPort = 1041288400 + ColourSource.cachedSprite.worldId
					* -392859461;
		}

		return true;
	}

	/**
	 * Identical to createHeader step for step.
	 */
	public static boolean createHeaderAlt(int key, String text) {
		ColourSource.cachedSprite = new PageState();
		ColourSource.cachedSprite.worldId = key * -20897637;
		ColourSource.cachedSprite.text = text;
		if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
			ColourSource.cachedSprite.primaryPort = ColourSource.cachedSprite.worldId
					* 183927383 + 2083788608;
			ColourSource.cachedSprite.secondaryPort = 1041288400 + ColourSource.cachedSprite.worldId
					* -392859461;
		}

		return true;
	}

	/**
	 * Sorts the whole array with inclusive bounds 0 and length - 1, so an empty array passes -1 as
	 * the upper bound. The four sort wrappers differ only in the last argument to quickSort.
	 */
	public static void sortAscending(int primaryKey, boolean primaryReverse, int secondaryKey, boolean secondaryReverse) {
		MaskType.quickSort(0, entries.length - 1, primaryKey, primaryReverse, secondaryKey, secondaryReverse, 152238869);
		sortDepth = 0;
		lastEntry = null;
	}

	public static void sortDescending(int primaryKey, boolean primaryReverse, int secondaryKey, boolean secondaryReverse) {
		MaskType.quickSort(0, entries.length - 1, primaryKey, primaryReverse, secondaryKey, secondaryReverse, 1087444478);
		sortDepth = 0;
		lastEntry = null;
	}

	public static void sortByPrimary(int primaryKey, boolean primaryReverse, int secondaryKey, boolean secondaryReverse) {
		MaskType.quickSort(0, entries.length - 1, primaryKey, primaryReverse, secondaryKey, secondaryReverse, 1104910609);
		sortDepth = 0;
		lastEntry = null;
	}

	public static void sortBySecondary(int primaryKey, boolean primaryReverse, int secondaryKey, boolean secondaryReverse) {
		MaskType.quickSort(0, entries.length - 1, primaryKey, primaryReverse, secondaryKey, secondaryReverse, 1220881096);
		sortDepth = 0;
		lastEntry = null;
	}

	/**
	 * Rewinds the cursor so nextEntry starts again at slot 0, then returns the result of polling
	 * SceneRegion's pool.
	 */
	public static PlayerInfo resetEntries() {
		entryIndex = 0;
		return SceneRegion.pollPool(-182215071);
	}
}
