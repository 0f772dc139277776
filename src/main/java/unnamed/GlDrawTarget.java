// Stand-in: the GL toolkit's frame buffer. It keeps the colour buffers attached to it and takes its size
// from what is attached; nothing is drawn into it.
package unnamed;

public class GlDrawTarget extends DrawTarget {
	final InputSink[] colour = new InputSink[4];
	int width;
	int height;

	@Override
	public void attachColor(int slot, InputSink buffer) {
		this.colour[slot] = buffer;
		// 36064 is GL_COLOR_ATTACHMENT0_EXT; slot i attaches at 36064 + i.
		buffer.attachColor(36064 + slot);
		this.takeSize(buffer);
	}

	@Override
	public void attachDepth(InputSink buffer) {
		// 36096 is GL_DEPTH_ATTACHMENT_EXT.
		buffer.attachDepth(36096);
		this.takeSize(buffer);
	}

	/** What is attached gives the target its size. */
	private void takeSize(InputSink buffer) {
		this.width = buffer.getWidth();
		this.height = buffer.getHeight();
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
