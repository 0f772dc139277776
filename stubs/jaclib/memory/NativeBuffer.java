// Stand-in for the maker's native jaclib library: a buffer held as Java storage in the
// address space of NativeHeap, so that what is written can be read back.
package jaclib.memory;

import jaclib.memory.heap.NativeHeap;

public class NativeBuffer implements Buffer {
	protected long address;

	public NativeBuffer() {
	}

	public NativeBuffer(int size) {
		this.address = NativeHeap.allocate(size);
	}

	@Override
	public long t() {
		return this.address;
	}

	/** Copies length bytes of data, from offset on, into this buffer at position. */
	public void h(byte[] data, int offset, int position, int length) {
		NativeHeap.write(this.address + position, data, offset, length);
	}

	public void a(byte[] data, int offset, int position, int length) {
		this.h(data, offset, position, length);
	}

	public void n(byte[] data, int offset, int position, int length) {
		this.h(data, offset, position, length);
	}
}
