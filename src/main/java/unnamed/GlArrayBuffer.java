// Stand-in: the GL toolkit's vertex array buffer. It takes a buffer name through the prinevio
// stand-in and keeps its contents there; nothing is drawn from it.
package unnamed;

import prinevio.OpenGL;

public class GlArrayBuffer extends VertexBuffer implements DataStream {
	GlArrayBuffer(RenderContext gl, int stride, byte[] data, int capacity, boolean dynamic) {
		super(gl, ARRAY_BUFFER, data, capacity, dynamic);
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

	@Override
	public void readBytesA(int stride, byte[] data, int length) {
		this.updateData(data, length);
	}
}
