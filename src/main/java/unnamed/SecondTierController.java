package unnamed;

/**
 * A camera controller (MemberTier.SECOND) that looks along a direction held relative to the eye:
 * the point looked at is the view position plus a stored offset, so it moves with the camera and
 * the view never turns by itself. The offset is read from the camera data and stays until read
 * again; it starts unset (NaN) and the controller is not ready until then.
 */
public class SecondTierController extends LookAtController {
	final ColorVector offset = new ColorVector(Float.NaN, Float.NaN, Float.NaN);

	public SecondTierController(CameraController2 camera) {
		super(camera);
	}

	/** The view position plus the offset, as a new vector; null (a missing point) while the view has no position. */
	ColorVector lookTarget() {
		ColorVector eye = this.buffer.getViewPosition((byte) 0);
		if (eye == null)
			return null;
		ColorVector target = ColorVector.copy(eye);
		target.add(this.offset);
		return target;
	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.offset.x);
	}

	@Override
	public ColorVector getMask() {
		return lookTarget();
	}

	@Override
	public ColorVector getFrame(int guard) {
		return lookTarget();
	}

	@Override
	boolean hasData() {
		return !Float.isNaN(this.offset.x);
	}

	/** The target follows the eye at once: nothing moves over time. */
	@Override
	void step(float delta) {
	}

	/** Reads the offset: three floats x, y, z. */
	@Override
	void read(ByteBuffer2 buffer) {
		this.offset.readFrom(buffer);
	}
}
