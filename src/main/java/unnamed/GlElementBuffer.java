// Stand-in: the GL toolkit's element (index) buffer. It takes a buffer name through the prinevio
// stand-in, keeps a copy of its bytes so they can be read back, and is drawn from by
// RenderContext.drawElements; nothing is drawn.
package unnamed;

import prinevio.OpenGL;

public class GlElementBuffer extends VertexBuffer implements DataChannel {
	/** The GL type of each index, such as 5123 for unsigned shorts. */
	int indexType;
	/** The bytes the buffer holds; its length is the capacity. */
	byte[] contents;
	int length;

	GlElementBuffer(RenderContext gl, int indexType, byte[] data, int length, boolean dynamic) {
		super(gl, ELEMENT_ARRAY_BUFFER, data, length, dynamic);
		this.indexType = indexType;
		this.contents = new byte[length];
		if (data != null) {
			System.arraycopy(data, 0, this.contents, 0, length);
		}
		this.length = length;
	}

	/** A dynamic index buffer, refilled with upload before each draw (TerrainTileMesh). */
	GlElementBuffer(RenderContext gl, int indexType, byte[] data, int length) {
		this(gl, indexType, data, length, true);
	}

	/** Replaces the indices with length bytes of data, indices of the given GL type. */
	void upload(int indexType, byte[] data, int length) {
		this.indexType = indexType;
		this.write(0, data, length);
	}

	@Override
	void bind() {
		OpenGL.glBindBufferARB(this.target, this.glName);
	}

	@Override
	void unbind() {
		OpenGL.glBindBufferARB(this.target, 0);
	}

	@Override
	void map() {
		this.bind();
		OpenGL.glMapBufferARB(this.target, 35001);
	}

	/** Bytes held. */
	@Override
	public int available() {
		return this.length;
	}

	@Override
	public long getPosition() {
		return 0L;
	}

	/** Copies length bytes from the start of the buffer into buffer at offset. */
	@Override
	public void read(int offset, byte[] buffer, int length) {
		System.arraycopy(this.contents, 0, buffer, offset, length);
	}

	@Override
	public long getLength() {
		return this.length;
	}

	@Override
	public int getCapacity() {
		return this.contents.length;
	}

	@Override
	public long getMark() {
		return this.length;
	}

	/** Replaces the buffer's bytes with length bytes of buffer from offset. */
	@Override
	public void write(int offset, byte[] buffer, int length) {
		if (length > this.contents.length) {
			this.contents = new byte[length];
		}
		System.arraycopy(buffer, offset, this.contents, 0, length);
		this.length = length;
		byte[] upload = new byte[length];
		System.arraycopy(buffer, offset, upload, 0, length);
		this.updateData(upload, length);
	}

	@Override
	public void writeBuffer(int offset, byte[] buffer, int length) {
		this.write(offset, buffer, length);
	}

	@Override
	public void readBuffer(int offset, byte[] buffer, int length) {
		this.read(offset, buffer, length);
	}

	/** Indices held. */
	@Override
	public int size() {
		return this.length / RenderContext.bytesOf(this.indexType);
	}
}
