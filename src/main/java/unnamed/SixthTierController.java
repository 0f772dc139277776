package unnamed;

/**
 * A camera controller (MemberTier.SIXTH) whose point looked at circles a centre at a fixed radius
 * and height, turning at a fixed rate (radians per second), so the view pans round and round. The
 * camera's per-frame step (setSpeed, setScale, setAlpha) turns it. The data read holds centre,
 * radius, rate and the start angle; until read the centre is unset (NaN) and the controller is not
 * ready.
 */
public class SixthTierController extends LookAtController {
	final ColorVector centre = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
	float radius;
	float rate;
	float angle;

	public SixthTierController(CameraController2 camera) {
		super(camera);
	}

	/** The current point of the circle, as a new vector. */
	ColorVector lookTarget() {
		ColorVector target = ColorVector.copy(this.centre);
		target.x += this.radius * (float) Math.sin(this.angle);
		target.z += this.radius * (float) Math.cos(this.angle);
		return target;
	}

	@Override
	void step(float delta) {
		this.angle = (float) ((this.angle + this.rate * delta) % (2.0 * Math.PI));
	}

	/** centre (three floats), radius, rate and start angle (one float each). */
	@Override
	void read(ByteBuffer2 buffer) {
		this.centre.readFrom(buffer);
		this.radius = buffer.readFloat(0);
		this.rate = buffer.readFloat(0);
		this.angle = buffer.readFloat(0);
	}

	@Override
	boolean hasData() {
		return !Float.isNaN(this.centre.x);
	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.centre.x) && this.rate != 0.0F;
	}

	@Override
	public ColorVector getPivot() {
		return ColorVector.copy(this.centre);
	}

	@Override
	public ColorVector getMask() {
		return ColorVector.copy(this.centre);
	}

	@Override
	public ColorVector getFrame(int guard) {
		return lookTarget();
	}
}
