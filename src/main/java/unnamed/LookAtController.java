package unnamed;

/**
 * A camera controller that looks from the camera's view position at a point of its own
 * (lookTarget): the view transform is a look-at with y up, both points taken relative to the
 * origin tile and y turned over. SecondTierController, FourthTierController and
 * SixthTierController move the point each their own way; CameraNode turns the view by its
 * rotation instead (its own paint).
 */
abstract class LookAtController extends Renderer4 {

	LookAtController(CameraController2 camera) {
		super(camera);
	}

	/** The point looked at, as a new vector (released after use). */
	abstract ColorVector lookTarget();

	/** Whether the controller's data has been read (the points are unset, NaN, until then). */
	abstract boolean hasData();

	/** Moves the target on by delta seconds: the camera's per-frame step (setSpeed, setScale, setAlpha). */
	abstract void step(float delta);

	/** Reads the controller's data: writeState, readState and readHeader read the same layout. */
	abstract void read(ByteBuffer2 buffer);

	@Override
	public ColorVector getSprite(int guard) {
		return this.lookTarget();
	}

	@Override
	public ColorVector getPivot() {
		return this.lookTarget();
	}

	@Override
	public boolean isReady() {
		return this.hasData();
	}

	@Override
	public boolean isActive() {
		return this.hasData();
	}

	@Override
	public boolean isVisible(int guard) {
		return this.hasData();
	}

	@Override
	public void setAlpha(float delta) {
		this.step(delta);
	}

	@Override
	public void setScale(float delta) {
		this.step(delta);
	}

	@Override
	public void setSpeed(float delta, int guard) {
		this.step(delta);
	}

	@Override
	public void writeState(ByteBuffer2 buffer) {
		this.read(buffer);
	}

	@Override
	public void readState(ByteBuffer2 buffer, int guard) {
		this.read(buffer);
	}

	@Override
	public void readHeader(ByteBuffer2 buffer) {
		this.read(buffer);
	}

	@Override
	public void draw(OpcodeHelper helper, ModelTransform2 transform, int originX, int originZ, float delta, byte guard) {
		paint(helper, transform, originX, originZ, delta);
	}

	/** The view position relative to the origin, with y turned over as the view transform takes it. */
	ColorVector eye(int originX, int originZ) {
		ColorVector eye = ColorVector.copy(this.buffer.getViewPosition((byte) 0));
		eye.x -= originX;
		eye.z -= originZ;
		eye.y *= -1.0F;
		return eye;
	}

	@Override
	public void paint(OpcodeHelper helper, ModelTransform2 transform, int originX, int originZ, float delta) {
		ColorVector eye = eye(originX, originZ);
		ColorVector target = lookTarget();
		target.x -= originX;
		target.z -= originZ;
		target.y *= -1.0F;
		transform.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		eye.release();
		target.release();
	}
}
