/*
 * A store of long values addressed by an int key plus an int index; the three try-methods report
 * their outcome as a boolean.
 */
package unnamed;

public interface LongTable {

	int capacity();

	void clear();

	long getValue(int key, int index);

	void compact();

	boolean tryPut(int key, int index, long value);

	boolean tryReplace(int key, int index, long value);

	boolean tryInsert(int key, int index, long value);

	int size();

	long peek(int key, int index);

	void flush();

	void reset();

	long fetch(int key, int index);
}
