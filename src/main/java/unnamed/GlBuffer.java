/*
 * Backs vertex or index data with an OpenGL buffer object when the renderer supports them, and
 * with a native heap buffer otherwise. bufferName encodes the mode: -1 means nothing created yet,
 * 0 means heap fallback, and a positive value is a GL buffer name. Storage grows through resize,
 * ensureSize and reserve, which run the same steps, while the upload and map methods write into
 * it; releasing hands the GL name back to the renderer, and finalize does the same.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import prinevio.OpenGL;

public abstract class GlBuffer implements MappedBuffer {

	static final int ARRAY_BUFFER = 34962;
	final boolean streamed;
	final int target;
	static final int ELEMENT_ARRAY_BUFFER = 34963;
	int bufferName = -1;
	final RenderContext renderer;
	int size;
	/**
	 * Bytes currently allocated; this only grows, while size follows the last requested size and
	 * may be smaller.
	 */
	int capacity;
	NativeHeapBuffer heapBuffer;
	/**
	 * Scratch out-array shared by all instances for glGenBuffersARB; the generated name is read
	 * out immediately.
	 */
	static final int[] names = new int[1];

	void ensureBuffer() {
		if (this.bufferName >= 0) {
			return;
		}
		if (this.renderer.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, names, 0);
			this.bufferName = names[0];
			// Binding right after generation makes GL create the buffer object for this target.
			OpenGL.glBindBufferARB(this.target, this.bufferName);
		} else {
			this.bufferName = 0;
		}
	}

	@Override
	public int getSize() {
		return this.size;
	}

	long getAddress() {
		// Before ensureBuffer has run, bufferName is -1 and this also returns 0.
		return this.bufferName == 0 ? this.heapBuffer.t() : 0L;
	}

	void bindIfEnabled() {
		if (this.renderer.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
		}
	}

	void resize(int newSize) {
		// Shrinking only lowers size and keeps the allocation. Growing reallocates without
		// copying: glBufferData with null data discards the old contents, and the heap path swaps
		// in a new buffer. From capacity 4096, resize(8192) adds 4096 to renderer.bufferMemory,
		// while resize(1024) makes no GL call.
		if (newSize > this.capacity) {
			this.ensureBuffer();
			if (this.bufferName > 0) {
				OpenGL.glBindBufferARB(this.target, this.bufferName);
				// GL_STREAM_DRAW : GL_STATIC_DRAW
				OpenGL.glBufferDataARBub(this.target, newSize, null, 0,
						this.streamed ? 35040 : 35044);
				this.renderer.bufferMemory += newSize - this.capacity;
			} else {
				this.heapBuffer = this.renderer.allocateHeapBuffer(newSize, false);
			}
			this.capacity = newSize;
		}
		this.size = newSize;
	}

	@Override
	public long map(int offset, int length) {
		// length is unused: the whole buffer is mapped write-only and offset is added to the base
		// pointer; unmap must follow before GL uses the buffer again.
		OpenGL.glBindBufferARB(this.target, this.bufferName);
		// 35001 = GL_WRITE_ONLY
		return OpenGL.glMapBufferARB(this.target, 35001) + offset;
	}

	@Override
	public void unmap() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	@Override
	public boolean upload(int offset, int length, long source) {
		// In heap mode heapBuffer exists only after one of the sizing methods has run, so the
		// buffer must be sized first; the result is always true.
		this.ensureBuffer();
		if (this.bufferName > 0) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
			OpenGL.glBufferSubDataARBa(this.target, offset, length, source);
		} else {
			this.heapBuffer.t.copy(this.heapBuffer.t() + offset, source, length);
		}

		return true;
	}

	void releaseBuffer() {
		// Only a real GL name is handed back, together with size; in heap mode nothing happens,
		// and after a release the next ensureBuffer generates a new name.
		if (this.bufferName > 0) {
			this.renderer.releaseBuffer(this.bufferName, this.size);
			this.bufferName = -1;
		}
	}

	void disposeBuffer() throws Throwable {
		this.releaseBuffer();
		super.finalize();
	}

	@Override
	public int getCurrentSize() {
		return this.size;
	}

	void ensureSize(int newSize) {
		if (newSize > this.capacity) {
			this.ensureBuffer();
			if (this.bufferName > 0) {
				OpenGL.glBindBufferARB(this.target, this.bufferName);
				OpenGL.glBufferDataARBub(this.target, newSize, null, 0,
						this.streamed ? 35040 : 35044);
				this.renderer.bufferMemory += newSize - this.capacity;
			} else {
				this.heapBuffer = this.renderer.allocateHeapBuffer(newSize, false);
			}
			this.capacity = newSize;
		}
		this.size = newSize;
	}

	void disposeBufferAlt() throws Throwable {
		this.releaseBuffer();
		super.finalize();
	}

	GlBuffer(RenderContext renderer, int target, boolean equal) {
		this.renderer = renderer;
		this.target = target;
		// streamed selects the stream-draw usage hint over static-draw whenever storage is
		// allocated.
		this.streamed = equal;
	}

	void disposeBufferLast() throws Throwable {
		this.releaseBuffer();
		super.finalize();
	}

	void reserve(int newSize) {
		if (newSize > this.capacity) {
			this.ensureBuffer();
			if (this.bufferName > 0) {
				OpenGL.glBindBufferARB(this.target, this.bufferName);
				OpenGL.glBufferDataARBub(this.target, newSize, null, 0,
						this.streamed ? 35040 : 35044);
				this.renderer.bufferMemory += newSize - this.capacity;
			} else {
				this.heapBuffer = this.renderer.allocateHeapBuffer(newSize, false);
			}
			this.capacity = newSize;
		}
		this.size = newSize;
	}

	@Override
	public boolean uploadRegion(int offset, int length, long source) {
		this.ensureBuffer();
		if (this.bufferName > 0) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
			OpenGL.glBufferSubDataARBa(this.target, offset, length, source);
		} else {
			this.heapBuffer.t.copy(this.heapBuffer.t() + offset, source, length);
		}

		return true;
	}

	@Override
	public boolean writeData(int offset, int length, long source) {
		this.ensureBuffer();
		if (this.bufferName > 0) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
			OpenGL.glBufferSubDataARBa(this.target, offset, length, source);
		} else {
			this.heapBuffer.t.copy(this.heapBuffer.t() + offset, source, length);
		}

		return true;
	}

	long getAddressAlt() {
		return this.bufferName == 0 ? this.heapBuffer.t() : 0L;
	}

	@Override
	public long mapRegion(int offset, int length) {
		OpenGL.glBindBufferARB(this.target, this.bufferName);
		return OpenGL.glMapBufferARB(this.target, 35001) + offset;
	}

	@Override
	public long mapWritable(int offset, int length) {
		OpenGL.glBindBufferARB(this.target, this.bufferName);
		return OpenGL.glMapBufferARB(this.target, 35001) + offset;
	}

	@Override
	protected void finalize() throws Throwable {
		this.releaseBuffer();
		super.finalize();
	}

	@Override
	public void unmapBuffer() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	void ensureBufferAlt() {
		if (this.bufferName >= 0) {
			return;
		}
		if (this.renderer.bufferObjectsSupported) {
			OpenGL.glGenBuffersARB(1, names, 0);
			this.bufferName = names[0];
			OpenGL.glBindBufferARB(this.target, this.bufferName);
		} else {
			this.bufferName = 0;
		}
	}

	void releaseAlt() {
		if (this.bufferName > 0) {
			this.renderer.releaseBuffer(this.bufferName, this.size);
			this.bufferName = -1;
		}
	}

	@Override
	public void finishMapping() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	void bindAlt() {
		if (this.renderer.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
		}
	}

	long getAddressLast() {
		return this.bufferName == 0 ? this.heapBuffer.t() : 0L;
	}

	long getAddressCheck() {
		return this.bufferName == 0 ? this.heapBuffer.t() : 0L;
	}

	@Override
	public void endMapping() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	void bindLast() {
		if (this.renderer.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.bufferName);
		}
	}

}
