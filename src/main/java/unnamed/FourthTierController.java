package unnamed;

/**
 * A camera controller (MemberTier.FOURTH) whose point looked at travels in a straight line from a
 * start point to an end point over a duration in seconds, then stays on the end point. The
 * camera's per-frame step (setSpeed, setScale, setAlpha) advances it. The data read holds start,
 * end and duration; until read the points are unset (NaN) and the controller is not ready.
 */
public class FourthTierController extends LookAtController {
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

	@Override
	void step(float delta) {
		this.elapsed = Math.min(this.elapsed + delta, Math.max(this.duration, 0.0F));
	}

	/** start (three floats), end (three floats), then the duration (one float); the line restarts. */
	@Override
	void read(ByteBuffer2 buffer) {
		this.start.readFrom(buffer);
		this.end.readFrom(buffer);
		this.duration = buffer.readFloat(0);
		this.elapsed = 0.0F;
	}

	@Override
	boolean hasData() {
		return !Float.isNaN(this.start.x);
	}

	/** Still moving: the end point is not reached yet. */
	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.start.x) && this.elapsed < this.duration;
	}

	@Override
	public ColorVector getMask() {
		return ColorVector.copy(this.end);
	}

	@Override
	public ColorVector getFrame(int guard) {
		return this.lookTarget();
	}
}
