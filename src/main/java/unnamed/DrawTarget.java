package unnamed;

/**
 * A render target: colour and depth attachments that a toolkit draws into once it is pushed.
 */
public abstract class DrawTarget {

	/** Attaches a colour buffer at the given colour slot. */
	public abstract void attachColor(int slot, InputSink buffer);

	public abstract void attachDepth(InputSink buffer);

	public abstract int getWidth();

	public abstract int getHeight();
}
