package unnamed;

/**
 * A camera controller (MemberTier.SIXTH) whose point looked at circles a centre at a fixed radius
 * and height, turning at a fixed rate (radians per second), so the view pans round and round. The
 * camera's per-frame step (setSpeed, setScale, setAlpha) turns it. The data read holds centre,
 * radius, rate and the start angle; until read the centre is unset (NaN) and the controller is not
 * ready.
 */
public class SixthTierController extends Renderer4 {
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

	void turn(float delta) {
		this.angle = (float) ((this.angle + this.rate * delta) % (2.0 * Math.PI));
	}

	/** centre (three floats), radius, rate and start angle (one float each). */
	void read(ByteBuffer2 buffer) {
		this.centre.readFrom(buffer);
		this.radius = buffer.readFloat(0);
		this.rate = buffer.readFloat(0);
		this.angle = buffer.readFloat(0);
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
		return !Float.isNaN(this.centre.x);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.centre.x);
	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(this.centre.x) && this.rate != 0.0F;
	}

	@Override
	public boolean isVisible(int guard) {
		return !Float.isNaN(this.centre.x);
	}

	@Override
	public ColorVector getSprite(int guard) {
		return lookTarget();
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

	@Override
	public void setAlpha(float delta) {
		turn(delta);
	}

	@Override
	public void setScale(float delta) {
		turn(delta);
	}

	@Override
	public void setSpeed(float delta, int guard) {
		turn(delta);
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
