/*
 * Declares an indexed entry list that also extends raw Iterable. It has int, long and Object
 * getters and setters at a position, some taking an extra byte or int argument. It also has
 * clearing of one slot, of all slots or by flag, and removing, inserting, swapping, moving and
 * trimming entries.
 */
package unnamed;

public interface EntryList extends Iterable {

	void clearAt(int index);

	void setIntPair(int index, int value, byte flag);

	long getLongByte(int index, byte flag);

	void setLong(int index, long value);

	long getLongA(int i);

	void setObjectByte(int i, Object key, byte flag);

	void clearAll();

	Object getObjectPair(int i, int extra);

	int getIntAt(int i);

	void swapEntries(int a, int b);

	void moveEntry(int from, int to);

	Object getObjectM(int i);

	void setLongL(int i, long key);

	long getLongF(int i);

	void setLongR(int i, long key);

	int getIntByte(int i, byte flag);

	void setLongC(int i, long key);

	Object getObjectW(int i);

	void clearByte(byte flag);

	Object getObjectI(int i);

	void setObject(int i, Object key);

	void setObjectZ(int i, Object key);

	void trimEntries();

	long getLongQ(int i);

	void removeAt(int i);

	void insertEntry(int i, int key);

	void removeFirst(int i);
}
