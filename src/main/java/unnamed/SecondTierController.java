package unnamed;

/**
 * A camera controller (MemberTier.SECOND) that looks along a direction held relative to the eye:
 * the point looked at is the view position plus a stored offset, so it moves with the camera and
 * the view never turns by itself. The offset is read from the camera data and stays until read
 * again; it starts unset (NaN) and the controller is not ready until then.
 */
public class SecondTierController extends Renderer4 {
	final ColorVector offset = new ColorVector(Float.NaN, Float.NaN, Float.NaN);

	public SecondTierController(CameraController2 camera) {
		super(camera);
	}

	/** The view position plus the offset, as a new vector. */
	ColorVector lookTarget() {
		ColorVector target = ColorVector.copy(this.buffer.getViewPosition((byte) 0));
		target.add(this.offset);
		return target;
	}

	@Override
	public void draw(OpcodeHelper helper, ModelTransform2 transform, int originX, int originZ, float delta, byte guard) {
		paint(helper, transform, originX, originZ, delta);
	}

	@Override
	public void paint(OpcodeHelper helper, ModelTransform2 transform, int originX, int originZ, float delta) {
		ColorVector eye = ColorVector.copy(this.buffer.getViewPosition((byte) 0));
		eye.x -= originX;
		eye.z -= originZ;
		eye.y *= -1.0F;
		ColorVector target = lookTarget();
		target.x -= originX;
		target.z -= originZ;
		target.y *= -1.0F;
		transform.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		eye.release();
		target.release();
	}

	@Override
	public boolean isReady() {
		return !Float.isNaN(this.offset.x);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.offset.x);
	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.offset.x);
	}

	@Override
	public boolean isVisible(int guard) {
		return !Float.isNaN(this.offset.x);
	}

	@Override
	public ColorVector getSprite(int guard) {
		return lookTarget();
	}

	@Override
	public ColorVector getPivot() {
		return lookTarget();
	}

	@Override
	public ColorVector getMask() {
		return lookTarget();
	}

	@Override
	public ColorVector getFrame(int guard) {
		return lookTarget();
	}

	/** The target follows the eye at once: nothing moves over time. */
	@Override
	public void setAlpha(float delta) {
	}

	/** The target follows the eye at once: nothing moves over time. */
	@Override
	public void setScale(float delta) {
	}

	/** The target follows the eye at once: nothing moves over time. */
	@Override
	public void setSpeed(float delta, int guard) {
	}

	/** Reads the offset: three floats x, y, z (the same layout as readState and readHeader). */
	@Override
	public void writeState(ByteBuffer2 buffer) {
		this.offset.readFrom(buffer);
	}

	@Override
	public void readState(ByteBuffer2 buffer, int guard) {
		this.offset.readFrom(buffer);
	}

	@Override
	public void readHeader(ByteBuffer2 buffer) {
		this.offset.readFrom(buffer);
	}
}
