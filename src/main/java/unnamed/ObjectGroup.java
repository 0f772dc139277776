/*
 * Holds one group decoded from a ByteBuffer2: header flags, a counter, a time, a name, a group id,
 * a list of ObjectDefinition items, a list of LoaderState entries and a ValueStore of values.
 * Items carry a slot value. Adding or removing items and updateItem call recomputeBest, which
 * records the position of the item with the largest slot. Many accessors come in pairs that differ
 * only in an ignored argument and a RuntimeException wrapper. Lists are handed out as unmodifiable
 * views, while changes go through package-private methods that address items by list position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ObjectGroup {
	/**
	 * This is the highest accepted version: the constructor rejects anything outside 1 to
	 * KIND_ALT, and computeGroupState uses it as its case 1 label.
	 */
	static final int KIND_ALT = 1;
	/**
	 * ObjectDefinition items in decode order; their list positions are the itemId values the
	 * mutators take and the position bestIndex records.
	 */
	final ArrayList items;
	/**
	 * LoaderState entries in decode order; they have no effect on bestIndex.
	 */
	final ArrayList entries;
	final long time;
	boolean locked;
	// index of the item with the highest slot value, from recomputeBest()
	int bestIndex;
	/**
	 * Filled by the constructor from the stream and shared with every SyncBase that newHandle or
	 * newView creates.
	 */
	final ValueStore lookup;
	static final int KIND_NORMAL = 1;
	static final int KIND_TWO = 2;
	static final int KIND_FOUR = 4;
	final String name;

	void applyToAll() {
		// Sets every item to ItemState.RESET, the same as resetAll but without the wrapper.
		Iterator i = items.iterator();
		while (i.hasNext()) {
			ObjectDefinition part = (ObjectDefinition) i.next();
			part.setModel(ItemState.RESET, 1093723057);
		}
	}

	public ObjectDefinition getItem(int index, byte dummy) {
		try {
			// -1 is the position recomputeBest records when no item qualifies, so it maps to null.
			// Any other out-of-range index throws from ArrayList.get, and that exception is
			// wrapped here.
			if (-1 == index) {
				return null;
			}
			return (ObjectDefinition) items.get(index);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "fa.o(" + ')');
		}
	}

	public int computeHash() {
		return (int) (-6462911596510626701L * hashSeed);
	}

	public ValueAccessor newHandle(int dummy) {
		try {
			// Each call creates a new SyncBase, but every one works on this group's single lookup
			// store.
			return (new SyncBase(ActionType.GROUP_TEN, lookup));
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.d(" + ')');
		}
	}

	void setItemState(int itemId, boolean enabled, final byte h) {
		try {
			// true maps to ON and false to OFF; the other setItem* variants below use the same
			// mapping.
			final ItemState sm = enabled ? ItemState.ON : ItemState.OFF;
			final ObjectDefinition item = (ObjectDefinition) items.get(itemId);
			item.setModel(sm, 161477340);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.i(" + ')');
		}
	}

	public List getEntries(short x) {
		try {
			// The view tracks later additions and removals but rejects changes made through it.
			return (Collections.unmodifiableList(entries));
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.t(" + ')');
		}
	}

	public int getFocusIndex() {
		return 224795355 * bestIndex;
	}

	public int getBestIndex(int dummy) {
		try {
			return 224795355 * bestIndex;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.k(" + ')');
		}
	}

	void addItem(ObjectDefinition item) {
		items.add(item);
		recomputeBest(1401353550);
	}

	public long getStamp() {
		return 7838535763848473347L * time;
	}

	public ObjectGroup(final long hash, final ByteBuffer2 reader, final boolean state, final ResourceProvider resources) {
		try {
			// This equals 1108496723 * -1, the same value recomputeBest stores when no item
			// qualifies, so the field starts as "none".
			bestIndex = -1108496723;
			this.hashSeed = hash * -7786122576228792133L;
			int version = reader.readUnsignedByte(1074385696);
			// Only version 1 passes; the IllegalStateException is a RuntimeException, so the catch
			// below wraps it.
			if (version <= 0 || version > KIND_ALT) {
				throw new IllegalStateException("");
			}
			// Bit 1 sets enabled, bit 2 locked and bit 4 hidden; for example, flag 5 gives enabled
			// and hidden but not locked.
			int flag = reader.readUnsignedByte(508109335);
			enabled = (0 != (flag & 1));
			locked = (0 != (flag & 2));
			hidden = (0 != (flag & 4));
			counter = 1055155005 * reader.readIntBE((byte) 1);
			this.time = reader.readLong6(1964349709) * 8637001225611515819L;
			this.name = reader.readString(1605036461);
			this.groupId = 1731669179 * reader.readShortSigned2((byte) 8);
			// This int and the 6-byte long are read only to move past them; their values are
			// dropped.
			reader.readIntBE((byte) 1);
			reader.readLong6(1912951281);
			int itemCount = reader.readUnsignedShort((byte) -56);
			this.items = new ArrayList<ObjectDefinition>(itemCount);
			// locked and hidden from the flag byte are passed to every item and entry, so they
			// must be read before these loops.
			for (int i = 0; i < itemCount; i++) {
				this.items.add(new ObjectDefinition(reader, locked, hidden,
						resources));
			}
			int entryCount = reader.readUnsignedShort((byte) 6);
			this.entries = new ArrayList<LoaderState>(entryCount);
			for (int i = 0; i < entryCount; i++) {
				this.entries.add(new LoaderState(reader, locked, hidden));
			}
			// The same lookupInt table supplies both the store's layout and the readValueAt
			// decoder for each value that follows.
			lookup = new ValueStore(resources.lookupInt(-1607003349));
			final int valueCount = reader.readUnsignedShort((byte) -38);
			for (int i = 0; i < valueCount; i++) {
				FieldUpdate field = resources.lookupInt(-269601270).
						readValueAt(reader, 666578638);
				lookup.setEntry(field.index * 1970713351, field.value, (byte) -39);
			}
			// When state is false, five unsigned shorts follow and are skipped so the reader ends
			// past this group.
			if (!state) {
				reader.readUnsignedShort((byte) -4);
				reader.readUnsignedShort((byte) -70);
				reader.readUnsignedShort((byte) -47);
				reader.readUnsignedShort((byte) -32);
				reader.readUnsignedShort((byte) -39);
			}
			// Runs last, once all items exist, so the best position reflects the decoded slots.
			this.recomputeBest(1401353550);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.<init>(" + ')');
		}
	}

	void addEntryQuiet(LoaderState entries, final byte dummy) {
		try {
			this.entries.add(entries);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.r(" + ')');
		}
	}

	public List getEntriesView() {
		return Collections.unmodifiableList(entries);
	}

	public List getItemsView() {
		return Collections.unmodifiableList(items);
	}

	public boolean isEnabledState() {
		return enabled;
	}

	public List getItems(int x) {
		try {
			return Collections.unmodifiableList(items);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.v(" + ')');
		}
	}

	void addItemSilently(final ObjectDefinition item) {
		appendItem(item);
	}

	public ItemState computeState(final byte dummy) {
		try {
			// An empty group reports OFF.
			if (items.isEmpty()) {
				return ItemState.OFF;
			}
			ObjectDefinition part = (ObjectDefinition) this.items.get(0);
			ItemState first = part.getModel(805890764);
			// If the first item's state maps to 1 or 3, that state is returned as the group's
			// state without looking further.
			switch (first.id * -471991217) {
			case 1:
			case 3:
				return first;
			default:
				// Otherwise a single OFF item makes the group OFF. For example, three items whose
				// first maps to neither case and whose second is OFF give OFF; if none is OFF, the
				// result is ON.
				Iterator i = this.items.iterator();
				while (i.hasNext()) {
					part = (ObjectDefinition) i.next();
					if (part.getModel(5276849) == ItemState.OFF) {
						return ItemState.OFF;
					}
				}
				return ItemState.ON;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.j(" + ')');
		}
	}

	void addItemAt(ObjectDefinition item, final byte dummy) {
		try {
			appendItem(item);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.q(" + ')');
		}
	}

	void activateAll(final int dummy) {
		try {
			Iterator i = this.items.iterator();
			while (i.hasNext()) {
				ObjectDefinition part = (ObjectDefinition) i.next();
				part.setModel(ItemState.ACTIVE, 105341944);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.z(" + ')');
		}
	}

	public int getCursorIndex() {
		return 224795355 * bestIndex;
	}

	public long getEndTime() {
		return 7838535763848473347L * time;
	}

	public int getSelectedIndex() {
		return 224795355 * bestIndex;
	}

	static final void executeStat(ScriptState state, final int dummy) {
		try {
			// Reduces intStackSize and reads the slot at the new scaled size, taking one operand.
			final int op = state.intStack[(state.intStackSize -= 1649055365)
					* 2086400589];
			// The high 16 bits of op select the KeyCodec group; for example, op 0x00050003 uses
			// groups[5].
			GameTimer.applyComponentDefinition(
					AbstractEngine.resolve(op, -928198896), KeyCodec.groups[op >> 16],
					false, KIND_TWO, state, (byte) -106);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.gw(" + ')');
		}
	}

	void removeItem(int itemId, final byte unused) {
		try {
			// remove(int) removes by position and shifts later items down one place, so stored
			// positions after itemId change; recomputeBest then derives the best position again.
			items.remove(itemId);
			recomputeBest(1401353550);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.f(" + ')');
		}
	}

	int getCounter() {
		return 853609493 * counter;
	}

	/**
	 * Same logic as computeState, without the wrapper.
	 */
	public ItemState computeGroupState() {
		if (this.items.isEmpty()) {
			return ItemState.OFF;
		}
		ObjectDefinition part = (ObjectDefinition) this.items.get(0);
		ItemState first = part.getModel(-498634765);
		switch (first.id * -471991217) {
		case KIND_ALT:
		case 3:
			return first;
		default:
			final java.util.Iterator i = this.items.iterator();
			while (i.hasNext()) {
				part = (ObjectDefinition) i.next();
				if (part.getModel(-711348878) == ItemState.OFF) {
					return ItemState.OFF;
				}
			}
			return ItemState.ON;
		}
	}

	void removeEntry(int entryId, int h) {
		try {
			// Entries don't affect bestIndex, so no recompute follows.
			entries.remove(entryId);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.l(" + ')');
		}
	}

	public long getTime() {
		return time * 7838535763848473347L;
	}

	public boolean isFlagged() {
		return enabled;
	}

	static final void pushBooleanFlag(ScriptState state, final int dummy) {
		try {
			// Reads state.owner, which pushSelectionFlag can replace; its result depends on
			// whether that call ran first.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = state.owner.isShared ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.zt(" + ')');
		}
	}

	void updateItem(final int index, final int slot, final byte dummy) {
		try {
			final ObjectDefinition item
					= (ObjectDefinition) items.get(index);
			// The slot feeds the best-position search, so it is recomputed right after the change.
			item.setSlot(slot, 1242330452);
			recomputeBest(1401353550);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.c(" + ')');
		}
	}

	public String getLabel() {
		return name;
	}

	@Override
	public int hashCode() {
		try {
			return (int) (-6462911596510626701L * hashSeed);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.hashCode(" + ')');
		}
	}

	public String getTitle() {
		return name;
	}

	void incrementTimer() {
		counter += 1055155005;
	}

	public boolean isActive() {
		return enabled;
	}

	void setItemVisible(int i, boolean visible) {
		((ObjectDefinition) items.get(i))
				.setModel(visible ? ItemState.ON : ItemState.OFF, -30388516);
	}

	void refreshItemSilently(final int itemId, final int count) {
		final ObjectDefinition item = (ObjectDefinition) items.get(itemId);
		item.setCount(count, -1368507798);
		item.setVisible(true, 666497556);
	}

	void refreshItemQuiet(final int itemId, final int count) {
		final ObjectDefinition item = (ObjectDefinition) items.get(itemId);
		item.setCount(count, -1453455815);
		item.setVisible(true, -1626872413);
	}

	public boolean isEnabled(final int unused) {
		try {
			return enabled;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.n(" + ')');
		}
	}

	public ValueAccessor newView() {
		return new SyncBase(ActionType.GROUP_TEN, lookup);
	}

	public int getGroupKey() {
		return -244696973 * groupId;
	}

	void addEntrySilently(LoaderState entry) {
		entries.add(entry);
	}

	public long getTimeAt(final int h) {
		try {
			return 7838535763848473347L * time;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.y(" + ')');
		}
	}

	void addEntry(LoaderState entry) {
		entries.add(entry);
	}

	public long getStartTime() {
		return time * 7838535763848473347L;
	}

	public String getName() {
		return name;
	}

	void resetItem(int itemId) {
		((ObjectDefinition) this.items.get(itemId)).setVisible(false, 692090897);
	}

	void setItemVisibleQuiet(int itemId, final boolean enabled) {
		final ObjectDefinition part = (ObjectDefinition) items.get(itemId);
		part.setModel(enabled ? ItemState.ON : ItemState.OFF, -184177132);
	}

	void refreshItemNow(final int i, final int count) {
		final ObjectDefinition part = (ObjectDefinition) items.get(i);
		part.setCount(count, -1283413538);
		part.setVisible(true, -55247465);
	}

	void addEntryLater(LoaderState entries) {
		this.entries.add(entries);
	}

	public ObjectDefinition getItemAt(int index) {
		if (-1 == index) {
			return null;
		}
		return (ObjectDefinition) this.items.get(index);
	}

	int getCounterValue(final int m) {
		try {
			return 853609493 * counter;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.h(" + ')');
		}
	}

	public int getGroupId(int dummy) {
		try {
			return -244696973 * groupId;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.e(" + ')');
		}
	}

	void updateBestIndex() {
		int best = -1;
		int bestId = -1;
		// Same search as recomputeBest, without the wrapper.
		for (int i = 0; i < this.items.size(); i++) {
			final int val = ((ObjectDefinition) this.items.get(i)).getSlot((byte) 123);
			if (val > best) {
				best = val;
				bestId = i;
			}
		}
		this.bestIndex = 1108496723 * bestId;
	}

	void recomputeBest(final int dummy) {
		try {
			int best = -1;
			int bestId = -1;
			for (int i = 0; i < this.items.size(); i++) {
				final ObjectDefinition sceneDefinition
						= (ObjectDefinition) this.items.get(i);
				final int val = sceneDefinition.getSlot((byte) 63);
				// The strict > keeps the earliest of equal slots, and slots of -1 or below never
				// win. For example, slots [3, 7, 7] give position 1, and [-1, -5] give -1.
				if (val > best) {
					best = val;
					bestId = i;
				}
			}
			this.bestIndex = 1108496723 * bestId;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.b(" + ')');
		}
	}

	void setItemActive(int itemId, final boolean active) {
		final ItemState sm = active ? ItemState.ON : ItemState.OFF;
		((ObjectDefinition) this.items.get(itemId)).setModel(sm, -877187807);
	}

	void setItemValue(int itemId, int valueArg) {
		((ObjectDefinition) this.items.get(itemId))
				.setRank(valueArg, 2086400589);
	}

	void removeEntryAt(int index) {
		entries.remove(index);
	}

	/**
	 * Set from the constructor's hash argument; hashCode and computeHash both derive their result
	 * from it.
	 */
	final long hashSeed;

	final int groupId;

	void setItemValueAt(int itemId, int valueArg, final int h) {
		try {
			final ObjectDefinition part
					= (ObjectDefinition) items.get(itemId);
			part.setRank(valueArg, 2086400589);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.s(" + ')');
		}
	}

	void setItemValueSoft(int itemId, int value) {
		((ObjectDefinition) this.items.get(itemId))
				.setRank(value, 2086400589);
	}

	/**
	 * The constructor reads it from the stream; incrementTimer and advanceTimer add one fixed step
	 * to it.
	 */
	int counter;

	void refreshItem(final int itemId, final int count, final short dummy) {
		try {
			final ObjectDefinition item = (ObjectDefinition) items.get(itemId);
			item.setCount(count, -1388606274);
			item.setVisible(true, 220154365);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.w(" + ')');
		}
	}

	/**
	 * Sets every item to ItemState.ACTIVE, the same as activateAll.
	 */
	void hideAll() {
		Iterator i = this.items.iterator();
		while (i.hasNext()) {
			ObjectDefinition part = (ObjectDefinition) i.next();
			part.setModel(ItemState.ACTIVE, -1035713836);
		}
	}

	void replaceItemAt(int i, ObjectDefinition item) {
		final ObjectDefinition part
				= (ObjectDefinition) this.items.get(i);
		// Copies into the existing item in place; bestIndex isn't recomputed here.
		part.copyFrom(item, 1911605436);
	}

	void clearItem(final int itemId, final int dummy) {
		try {
			final ObjectDefinition item = (ObjectDefinition) items.get(itemId);
			item.setVisible(false, 543236859);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.m(" + ')');
		}
	}

	void resetAll(final int dummy) {
		try {
			Iterator i = this.items.iterator();
			while (i.hasNext()) {
				ObjectDefinition part = (ObjectDefinition) i.next();
				part.setModel(ItemState.RESET, -899362933);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.u(" + ')');
		}
	}

	public String getLabelValue(final byte m) {
		try {
			return name;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.p(" + ')');
		}
	}

	void removeItemSilently(final int i) {
		items.remove(i);
		recomputeBest(1401353550);
	}

	static final void pushClientFlag(ScriptState state, final byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = client.flagged ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.vp(" + ')');
		}
	}

	static final void pushOnlineFlag(ScriptState state, final int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = CachePersistence.preferences.clanChat.isEnabled(-168319739) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.auf(" + ')');
		}
	}

	static void pushDefinitionCheck(ScriptState state, final int dummy) {
		try {
			// The second-from-top slot holds the component id and the top slot holds the
			// requirement argument. The 0/1 result overwrites the component id slot.
			state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry
					.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -8461)
					.meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], -1984992331) ? 1 : 0;
			// Reduces intStackSize by the same step used to advance it, so the two operands are
			// replaced by the single result.
			state.intStackSize -= 1649055365;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.i(" + ')');
		}
	}

	static final void pushSelectionFlag(ScriptState state, final byte dummy) {
		try {
			// If guest settings exist, this writes 1 and also makes them the state's owner;
			// otherwise it writes 0 and leaves owner unchanged.
			if (InterfaceSetup.guestClanSettings != null) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
				state.owner = InterfaceSetup.guestClanSettings;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.aak(" + ')');
		}
	}

	void replaceItem(int itemId, ObjectDefinition item, final int dummy) {
		try {
			final ObjectDefinition part = (ObjectDefinition) items.get(itemId);
			part.copyFrom(item, 390579116);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.g(" + ')');
		}
	}

	void clearItemAt(int itemId) {
		((ObjectDefinition) this.items.get(itemId))
				.setVisible(false, 940002896);
	}

	void clearItemNow(int itemId) {
		((ObjectDefinition) this.items.get(itemId))
				.setVisible(false, 1565933389);
	}

	/**
	 * Taken from bit 4 of the flag byte and passed to every decoded item and entry.
	 */
	boolean hidden;

	void clearItemSoft(final int itemId) {
		((ObjectDefinition) this.items.get(itemId))
				.setVisible(false, 1799412925);
	}

	/**
	 * Every append path, including addItemAt and addItemSilently, ends here and recomputes the
	 * best position.
	 */
	void appendItem(ObjectDefinition item) {
		items.add(item);
		recomputeBest(1401353550);
	}

	void advanceTimer(final int dummy) {
		try {
			counter += 1055155005;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"fa.a(" + ')');
		}
	}

	/**
	 * Taken from bit 1 of the flag byte and fixed after construction; isEnabled, isEnabledState,
	 * isFlagged and isActive all return it.
	 */
	final boolean enabled;
}
