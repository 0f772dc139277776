package unnamed;

/**
 * A camera controller (MemberTier.FOURTH) whose point looked at travels in a straight line from a
 * start point to an end point over a duration in seconds, then stays on the end point. The
 * camera's per-frame step (setSpeed, setScale, setAlpha) advances it. The data read holds start,
 * end and duration; until read the points are unset (NaN) and the controller is not ready.
 */
public class FourthTierController extends Renderer4 {
	final ColorVector start = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
	final ColorVector end = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
	float duration;
	float elapsed;

	public FourthTierController(CameraController2 camera) {
		super(camera);
	}

	/** The current point of the line, as a new vector. */
	ColorVector lookTarget() {
		float progress = this.duration > 0.0F ? Math.min(1.0F, this.elapsed / this.duration) : 1.0F;
		ColorVector target = ColorVector.copy(this.start);
		target.lerp(this.end, progress);
		return target;
	}

	void advance(float delta) {
		this.elapsed = Math.min(this.elapsed + delta, Math.max(this.duration, 0.0F));
	}

	/** start (three floats), end (three floats), then the duration (one float); the line restarts. */
	void read(ByteBuffer2 buffer) {
		this.start.readFrom(buffer);
		this.end.readFrom(buffer);
		this.duration = buffer.readFloat(0);
		this.elapsed = 0.0F;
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
		return !Float.isNaN(this.start.x);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.start.x);
	}

	/** Still moving: the end point is not reached yet. */
	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.start.x) && this.elapsed < this.duration;
	}

	@Override
	public boolean isVisible(int guard) {
		return !Float.isNaN(this.start.x);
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
		return ColorVector.copy(this.end);
	}

	@Override
	public ColorVector getFrame(int guard) {
		return ColorVector.copy(this.end);
	}

	@Override
	public void setAlpha(float delta) {
		advance(delta);
	}

	@Override
	public void setScale(float delta) {
		advance(delta);
	}

	@Override
	public void setSpeed(float delta, int guard) {
		advance(delta);
	}

	@Override
	public void writeState(ByteBuffer2 buffer) {
		read(buffer);
	}

	@Override
	public void readState(ByteBuffer2 buffer, int guard) {
		read(buffer);
	}

	@Override
	public void readHeader(ByteBuffer2 buffer) {
		read(buffer);
	}
}
