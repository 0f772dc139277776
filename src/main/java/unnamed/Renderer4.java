/*
 * Abstract base for a drawable element. Subclasses draw or paint it at a position with a factor
 * and report readiness, visibility, looping and activity. They also expose mask, sprite, frame and
 * pivot vectors, take alpha, scale and speed, and read a header and state from a ByteBuffer2 and
 * write state back. The base stores only the CameraController2 given to its constructor.
 */
package unnamed;

public abstract class Renderer4 {

	public abstract void draw(OpcodeHelper helper, ModelTransform2 transform, int x, int y, float factor, byte guard);

	public abstract boolean isReady();

	public abstract ColorVector getMask();

	public abstract ColorVector getSprite(int guard);

	public abstract ColorVector getFrame(int guard);

	public abstract boolean isVisible(int guard);

	public abstract void setAlpha(float alpha);

	public abstract void setScale(float scale);

	public abstract void paint(OpcodeHelper helper, ModelTransform2 transform, int x, int y, float factor);

	public abstract boolean isLooping();

	public abstract void setSpeed(float speed, int guard);

	public abstract void writeState(ByteBuffer2 buffer);

	public abstract void readState(ByteBuffer2 buffer, int guard);

	public abstract ColorVector getPivot();

	public abstract void readHeader(ByteBuffer2 buffer);

	public abstract boolean isActive();

	final CameraController2 buffer;

	Renderer4(CameraController2 buffer) {
		try {
			this.buffer = buffer;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xn.<init>(" + ')');
		}
	}
}
