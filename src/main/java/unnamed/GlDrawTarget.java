// Stand-in: the GL toolkit's frame buffer. It keeps the buffers attached to it and takes its size
// from them; nothing is drawn into it.
package unnamed;

public class GlDrawTarget extends DrawTarget {
	final InputSink[] colour = new InputSink[4];
	InputSink depth;
	int width;
	int height;

	@Override
	public void attachColor(int slot, InputSink buffer) {
		this.colour[slot] = buffer;
		this.takeSize(buffer);
	}

	@Override
	public void attachDepth(InputSink buffer) {
		this.depth = buffer;
		this.takeSize(buffer);
	}

	/** A render buffer attached gives the target its size. */
	private void takeSize(InputSink buffer) {
		if (buffer instanceof RenderBuffer) {
			this.width = ((RenderBuffer) buffer).width;
			this.height = ((RenderBuffer) buffer).height;
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}
}
