// Stand-in for the maker's native jaclib library: a buffer taken from a NativeHeap.
package jaclib.memory.heap;

import jaclib.memory.NativeBuffer;

public class NativeHeapBuffer extends NativeBuffer {
	/** The heap this buffer lives in. */
	public final NativeHeap t;

	NativeHeapBuffer(NativeHeap heap, int size) {
		super(size);
		this.t = heap;
	}
}
