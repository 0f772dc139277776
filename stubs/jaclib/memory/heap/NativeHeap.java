// Stand-in for the maker's native jaclib library: an address space of Java byte arrays.
// Addresses are handed out by allocate and resolved back to their block on every access.
package jaclib.memory.heap;

import java.util.Map;
import java.util.TreeMap;

public class NativeHeap {
	private static final TreeMap<Long, byte[]> blocks = new TreeMap<Long, byte[]>();
	private static long next = 0x10000L;

	public static synchronized long allocate(int size) {
		long address = next;
		blocks.put(address, new byte[Math.max(size, 0)]);
		next += Math.max(size, 0) + 16;
		return address;
	}

	public static synchronized void free(long address) {
		blocks.remove(address);
	}

	private static Map.Entry<Long, byte[]> block(long address, int length) {
		Map.Entry<Long, byte[]> e = blocks.floorEntry(address);
		if (e == null || address - e.getKey() + length > e.getValue().length) {
			throw new IndexOutOfBoundsException("address " + address);
		}
		return e;
	}

	public static synchronized void write(long address, byte[] source, int offset, int length) {
		Map.Entry<Long, byte[]> e = block(address, length);
		System.arraycopy(source, offset, e.getValue(), (int) (address - e.getKey()), length);
	}

	public static synchronized void read(long address, byte[] target, int offset, int length) {
		Map.Entry<Long, byte[]> e = block(address, length);
		System.arraycopy(e.getValue(), (int) (address - e.getKey()), target, offset, length);
	}

	public NativeHeapBuffer allocate(int size, boolean cleared) {
		return new NativeHeapBuffer(this, size);
	}

	/** Copies length bytes from the source address to the target address. */
	public void copy(long target, long source, int length) {
		byte[] bytes = new byte[length];
		read(source, bytes, 0, length);
		write(target, bytes, 0, length);
	}
}
