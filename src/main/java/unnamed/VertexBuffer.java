/*
 * Owns one OpenGL buffer object and keeps RenderContext.bufferMemory in step with its size.
 * Construction generates the name, binds it through the subclass and uploads the initial contents,
 * with dynamic choosing the usage hint. The data methods overwrite or grow the buffer, and the
 * release methods hand the name back once.
 */
package unnamed;

import jaclib.memory.Buffer;

import prinevio.OpenGL;

public abstract class VertexBuffer {
	
	
	/**
	 * Makes sure gl.releaseBuffer runs at most once per buffer, whichever release method runs
	 * first.
	 */
	boolean released = false;
	
	final int target;
	
	final RenderContext gl;
	
	static final int ARRAY_BUFFER = 34962;
	
	final int glName;
	
	int capacity;
	
	boolean dynamic;
	
	/**
	 * Shared one-slot array that receives the generated name; it is read right after the call.
	 */
	static final int[] nameHolder = new int[1];
	
	VertexBuffer(RenderContext gl, int target, Buffer buffer, int capacity, boolean dynamic) {
		this.gl = gl;
		this.target = target;
		this.capacity = capacity;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, nameHolder, 0);
		glName = nameHolder[0];
		// bind is called from this constructor, so a subclass override runs before that subclass's
		// own constructor body.
		bind();
		OpenGL.glBufferDataARBa(target, this.capacity, buffer.t(), this.dynamic ? 35040 : 35044);
		this.gl.bufferMemory += this.capacity;
	}

	abstract void bind();

	abstract void unbind();

	/**
	 * Writes size bytes from offset 0. A larger size reallocates the store and adds only the
	 * growth to bufferMemory; a smaller one keeps the old capacity, so capacity never shrinks.
	 * Example: capacity 100 and size 160 add 60.
	 */
	void updateData(byte[] data, int size) {
		bind();
		if (size > capacity) {
			OpenGL.glBufferDataARBub(target, size, data, 0, dynamic ? 35040 : 35044);
			gl.bufferMemory += size - capacity;
			capacity = size;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, size, data, 0);
		}

	}

	/**
	 * The finalizer, dispose, release and free all take this same guarded path.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (!released) {
			gl.releaseBuffer(glName, capacity);
			released = true;
		}
		super.finalize();
	}
	
	void dispose() throws Throwable {
        if(!this.released) {
            this.gl.releaseBuffer(this.glName, this.capacity);
            this.released = true;
        }
        super.finalize();
    }
    
    void release() throws Throwable {
        if(!this.released) {
            this.gl.releaseBuffer(this.glName, this.capacity);
            this.released = true;
        }
        super.finalize();
    }
    
    void free() throws Throwable {
        if(!this.released) {
            this.gl.releaseBuffer(this.glName, this.capacity);
            this.released = true;
        }
        super.finalize();
    }

	abstract void map();
	
	
	/**
	 * Same as updateData.
	 */
	void replaceData(byte[] data, int size) {
		bind();
		if (size > capacity) {
			OpenGL.glBufferDataARBub(target, size, data, 0, dynamic ? 35040 : 35044);
			gl.bufferMemory += size - capacity;
			capacity = size;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, size, data, 0);
		}
	}

	static final int ELEMENT_ARRAY_BUFFER = 34963;

	/**
	 * Same as updateData, also writing from offset 0.
	 */
	void appendData(byte[] data, int size) {
		bind();
		if (size > capacity) {
			OpenGL.glBufferDataARBub(target, size, data, 0, dynamic ? 35040 : 35044);
			gl.bufferMemory += size - capacity;
			capacity = size;
		} else {
			OpenGL.glBufferSubDataARBub(target, 0, size, data, 0);
		}
	}

	VertexBuffer(RenderContext gl, int target, byte[] data, int capacity, boolean dynamic) {
		this.gl = gl;
		this.target = target;
		this.capacity = capacity;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, nameHolder, 0);
		glName = nameHolder[0];
		bind();
		OpenGL.glBufferDataARBub(target, this.capacity, data, 0, this.dynamic ? 35040 : 35044);
		this.gl.bufferMemory += this.capacity;
	}
}
