package unnamed;

/**
 * A camera controller that looks in one fixed direction: the view turns by the stored rotation
 * about the camera's view position. The rotation is set by scripts or read from the camera
 * update data and stays until it is set again.
 */
public class CameraNode extends LookAtController {
	final Matrix orientation = new Matrix();

	public CameraNode(CameraController2 camera) {
		super(camera);
	}

	/** A copy of the rotation; change it and hand it back through setTransform. */
	public Matrix getTransform(byte guard) {
		return Matrix.copyOf(this.orientation);
	}

	public void setTransform(Matrix rotation, byte guard) {
		this.orientation.set(rotation);
	}

	/**
	 * The point one unit ahead of the view position along the view direction. The rotation turns
	 * world to view (the free camera's drag pitches it about its own x and steps by its inverse),
	 * so the view's +z in the world is its inverse, with y turned over as the steps turn it. Null (a
	 * missing point) while the view has no position.
	 */
	ColorVector lookTarget() {
		ColorVector eye = this.buffer.getViewPosition((byte) 0);
		if (eye == null)
			return null;
		Matrix inverse = Matrix.copyOf(this.orientation);
		inverse.invert();
		ColorVector ahead = ColorVector.create(0.0F, 0.0F, 1.0F);
		ahead.rotate(inverse);
		ahead.y *= -1.0F;
		ahead.add(eye);
		return ahead;
	}

	/** The view transform: move the view position to the origin, then turn by the rotation (world to view). */
	@Override
	public void paint(OpcodeHelper helper, ModelTransform2 transform, int originX, int originZ, float delta) {
		ColorVector eye = eye(originX, originZ);
		transform.reset();
		transform.setTranslation(-eye.x, -eye.y, -eye.z);
		transform.multiply(this.orientation);
		eye.release();
	}

	@Override
	public boolean isLooping() {
		return true;
	}

	@Override
	public ColorVector getMask() {
		return ColorVector.copy(this.buffer.getViewPosition((byte) 0));
	}

	@Override
	public ColorVector getFrame(int guard) {
		return ColorVector.copy(this.buffer.getViewPosition((byte) 0));
	}

	/** The rotation is there from the start. */
	@Override
	boolean hasData() {
		return true;
	}

	/** A fixed direction does not move over time. */
	@Override
	void step(float delta) {
	}

	/** Reads the rotation: four floats x, y, z, w. */
	@Override
	void read(ByteBuffer2 buffer) {
		this.orientation.read(buffer);
	}
}
