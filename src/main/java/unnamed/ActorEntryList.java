/*
 * Keeps an actor's entries in one growable Object array; size marks the slots in use, and every
 * getter, setter and reorder goes through get, put, ensure, insert or removeAt. Int and long reads
 * convert whatever Number the slot holds, so an int slot can be read as a long and the other way
 * round.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An actor's index-addressed entry slots (Actor.entries), built for the actor's value table. Each
 * slot holds an int, a long or an object; an empty slot reads as 0, 0L or null. The list grows to
 * the highest index written; iterating it yields the slots in index order.
 */
public class ActorEntryList implements EntryList {
	final AbstractValueTable source;
	Object[] slots = new Object[8];
	int size;

	ActorEntryList(AbstractValueTable source) {
		this.source = source;
	}

	/**
	 * Grows the storage to at least double its length, and always far enough to reach the index.
	 * For example, length 8 and index 9 gives 16; length 8 and index 20 gives 21. It also raises
	 * size to cover the index.
	 */
	private void ensure(int index) {
		if (index >= this.slots.length) {
			this.slots = Arrays.copyOf(this.slots, Math.max(index + 1, this.slots.length * 2));
		}
		if (index >= this.size) {
			this.size = index + 1;
		}
	}

	private Object get(int index) {
		return index < this.size ? this.slots[index] : null;
	}

	/**
	 * If the slot holds an object that is not a Number, the cast throws ClassCastException.
	 */
	private int getInt(int index) {
		Object value = this.get(index);
		return value == null ? 0 : ((Number) value).intValue();
	}

	private long getLong(int index) {
		Object value = this.get(index);
		return value == null ? 0L : ((Number) value).longValue();
	}

	private void put(int index, Object value) {
		this.ensure(index);
		this.slots[index] = value;
	}

	@Override
	public void clearAt(int index) {
		// Nulls the slot but keeps size, so later slots do not move.
		if (index < this.size) {
			this.slots[index] = null;
		}
	}

	@Override
	public void setIntPair(int index, int value, byte flag) {
		this.put(index, value);
	}

	@Override
	public long getLongByte(int index, byte flag) {
		return this.getLong(index);
	}

	@Override
	public void setLong(int index, long value) {
		this.put(index, value);
	}

	@Override
	public long getLongA(int i) {
		return this.getLong(i);
	}

	@Override
	public void setObjectByte(int i, Object key, byte flag) {
		this.put(i, key);
	}

	@Override
	public void clearAll() {
		// Keeps the array's capacity and only resets size.
		Arrays.fill(this.slots, 0, this.size, null);
		this.size = 0;
	}

	@Override
	public Object getObjectPair(int i, int extra) {
		return this.get(i);
	}

	@Override
	public int getIntAt(int i) {
		return this.getInt(i);
	}

	@Override
	public void swapEntries(int a, int b) {
		// Extends size to cover both indexes, so swapping with a slot past the end moves the value
		// there.
		this.ensure(Math.max(a, b));
		Object value = this.slots[a];
		this.slots[a] = this.slots[b];
		this.slots[b] = value;
	}

	@Override
	public void moveEntry(int from, int to) {
		// The target index counts in the list after the removal. For example, [a,b,c] moving 0 to
		// 2 becomes [b,c], then [b,c,a].
		Object value = this.get(from);
		this.removeAt(from);
		this.insert(to, value);
	}

	@Override
	public Object getObjectM(int i) {
		return this.get(i);
	}

	@Override
	public void setLongL(int i, long key) {
		this.put(i, key);
	}

	@Override
	public long getLongF(int i) {
		return this.getLong(i);
	}

	@Override
	public void setLongR(int i, long key) {
		this.put(i, key);
	}

	@Override
	public int getIntByte(int i, byte flag) {
		return this.getInt(i);
	}

	@Override
	public void setLongC(int i, long key) {
		this.put(i, key);
	}

	@Override
	public Object getObjectW(int i) {
		return this.get(i);
	}

	@Override
	public void clearByte(byte flag) {
		this.clearAll();
	}

	@Override
	public Object getObjectI(int i) {
		return this.get(i);
	}

	@Override
	public void setObject(int i, Object key) {
		this.put(i, key);
	}

	@Override
	public void setObjectZ(int i, Object key) {
		this.put(i, key);
	}

	/** Drops the empty slots at the end and shrinks the storage to the slots in use. */
	@Override
	public void trimEntries() {
		while (this.size > 0 && this.slots[this.size - 1] == null) {
			--this.size;
		}
		// Keeps a capacity of at least one slot, even when every slot was empty.
		this.slots = Arrays.copyOf(this.slots, Math.max(this.size, 1));
	}

	@Override
	public long getLongQ(int i) {
		return this.getLong(i);
	}

	/** Removes slot i; the later slots move down one. */
	@Override
	public void removeAt(int i) {
		if (i < this.size) {
			System.arraycopy(this.slots, i + 1, this.slots, i, this.size - i - 1);
			this.slots[--this.size] = null;
		}
	}

	@Override
	public void insertEntry(int i, int key) {
		this.insert(i, key);
	}

	/** Removes the first i slots; the rest move down. */
	@Override
	public void removeFirst(int i) {
		// The count is capped at size. For example, size 5 and i 2 copies slots 2..4 to 0..2,
		// nulls slots 3..4 and leaves size 3.
		int count = Math.min(i, this.size);
		System.arraycopy(this.slots, count, this.slots, 0, this.size - count);
		Arrays.fill(this.slots, this.size - count, this.size, null);
		this.size -= count;
	}

	private void insert(int i, Object value) {
		if (i >= this.size) {
			this.put(i, value);
			return;
		}
		// Adds one slot at the end before the shift. For example, [a,b,c] inserting x at 1 makes
		// size 4, copies b and c up one, and gives [a,x,b,c].
		this.ensure(this.size);
		System.arraycopy(this.slots, i, this.slots, i + 1, this.size - 1 - i);
		this.slots[i] = value;
	}

	@Override
	public Iterator iterator() {
		// Reads the live array with no copy, so changes made while iterating show up. remove keeps
		// Iterator's default, which throws UnsupportedOperationException.
		return new Iterator() {
			int next;

			@Override
			public boolean hasNext() {
				return this.next < ActorEntryList.this.size;
			}

			@Override
			public Object next() {
				if (this.next >= ActorEntryList.this.size) {
					throw new NoSuchElementException();
				}
				return ActorEntryList.this.slots[this.next++];
			}
		};
	}
}
