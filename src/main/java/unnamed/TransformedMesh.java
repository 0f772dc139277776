/*
 * Aims a camera along a curve: mesh is a CurveSegment parsed from a ByteBuffer2 by readState,
 * writeState and readHeader alike, and the value transform.getValue returns is passed to
 * mesh.pointAt to pick a point on it. draw and paint look from the point buffer.getViewArray
 * returns toward that curve point, rolled by angle about the view direction. The readiness queries
 * each need both fields non-null and transform.isEnabled true; the point getters dereference both
 * fields unchecked, so they depend on those queries passing. Three static handlers also take their
 * input from a ScriptState.
 */
package unnamed;

public class TransformedMesh extends Renderer4 {

	CurveSegment mesh;
	KeyframeTrack transform;
	static int instanceCount;

	/**
	 * Both fields start null, so the readiness queries report false until mesh is read and
	 * transform is set.
	 */
	public TransformedMesh(final CameraController2 controller) {
		super(controller);
		mesh = null;
		transform = null;
	}

	@Override
	public void draw(final OpcodeHelper helper, final ModelTransform2 camera, final int offsetX,
			final int offsetZ, final float angle, final byte dummy) {
		try {
			// The view point is shifted by offsetX and offsetZ in x and z only, like end below, so
			// both points share one frame.
			double[] start = this.buffer.getViewArray(-1807946379);
			start[0] -= offsetX;
			start[2] -= offsetZ;
			double[] end = this.computeBounds((byte) 35);
			end[0] -= offsetX;
			end[2] -= offsetZ;
			// Y is negated on both points after the offsets, before the direction is taken.
			start[1] *= -1.0;
			end[1] *= -1.0;
			ColorVector direction = ColorVector.create();
			direction.x = (float) (end[0] - start[0]);
			direction.y = (float) (end[1] - start[1]);
			direction.z = (float) (end[2] - start[2]);
			// Normalized so it can serve as the rotation axis: start (0, 0, 0) and end (3, 0, 4)
			// give (0.6, 0, 0.8).
			direction.normalize();
			Matrix rotation = new Matrix();
			rotation.setAxisAngle(direction, angle);
			// (direction × world up) × direction is perpendicular to direction within the plane
			// holding world up; rotating it by angle about direction rolls the camera. A vertical
			// direction makes the first cross product zero.
			ColorVector up = ColorVector.cross(ColorVector.cross(direction, ColorVector.create(0.0F, 1.0F, 0.0F)),
					direction);
			up.rotate(rotation);
			camera.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], up.x, up.y, up.z);
			// up is released only after lookAt has read its three components.
			up.release();
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.n(" + ')');
		}
	}

	double[] computeBounds(final byte dummy) {
		try {
			// Curve point at the parameter from transform.getValue; draw and paint use it as the
			// look-at target.
			return this.mesh.pointAt(this.transform.getValue((short) 27804));
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.l(" + ')');
		}
	}

	double[] computeEndPoint() {
		return this.mesh.pointAt(this.transform.getValue((short) -10727));
	}

	@Override
	public void readState(final ByteBuffer2 buffer, final int dummy) {
		try {
			// Replaces mesh with a curve parsed from buffer, as writeState and readHeader also do.
			this.mesh = new CurveSegment(buffer);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.e(" + ')');
		}
	}

	@Override
	public boolean isReady() {
		return null != this.mesh && this.transform != null
				&& this.transform.isEnabled(1390621878);
	}

	@Override
	public ColorVector getSprite(final int dummy) {
		try {
			// Copies the curve point's three doubles into a new ColorVector, narrowing each to
			// float; getFrame, getMask and getPivot return the same values.
			ColorVector result = ColorVector.create();
			double[] position = this.mesh.pointAt(this.transform.getValue((short) 473));
			result.x = (float) position[0];
			result.y = (float) position[1];
			result.z = (float) position[2];
			return result;
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.h(" + ')');
		}
	}

	@Override
	public boolean isVisible(final int dummy) {
		try {
			return null != this.mesh && this.transform != null
					&& this.transform.isEnabled(-1788607030);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.t(" + ')');
		}
	}

	@Override
	public void setAlpha(final float alpha) {
	}

	@Override
	public ColorVector getFrame(final int dummy) {
		try {
			return this.getSprite(-888798674);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.a(" + ')');
		}
	}

	@Override
	public void setScale(final float scale) {
	}

	@Override
	public void setSpeed(final float speed, final int dummy) {
		try {
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.v(" + ')');
		}
	}

	@Override
	public void writeState(final ByteBuffer2 buffer) {
		this.mesh = new CurveSegment(buffer);
	}

	@Override
	public ColorVector getPivot() {
		ColorVector pivot = ColorVector.create();
		double[] position = this.mesh.pointAt(this.transform.getValue((short) -7667));
		pivot.x = (float) position[0];
		pivot.y = (float) position[1];
		pivot.z = (float) position[2];
		return pivot;
	}

	static final void applyWidgetTransform(final ScriptState state,
			final int dummy) {
		try {
			// useSecondary chooses which WorldSelector's location and region the widget operation
			// receives.
			final WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			Tile.opInitWidget(frame.location, frame.region, state, (byte) -36);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.cj(" + ')');
		}
	}

	@Override
	public void readHeader(final ByteBuffer2 buffer) {
		this.mesh = new CurveSegment(buffer);
	}

	@Override
	public void paint(final OpcodeHelper helper, final ModelTransform2 camera, final int offsetX,
			final int offsetZ, final float angle) {
		double[] start = this.buffer.getViewArray(-1465039310);
		start[0] -= offsetX;
		start[2] -= offsetZ;
		double[] end = this.computeBounds((byte) 31);
		end[0] -= offsetX;
		end[2] -= offsetZ;
		start[1] *= -1.0;
		end[1] *= -1.0;
		ColorVector direction = ColorVector.create();
		direction.x = (float) (end[0] - start[0]);
		direction.y = (float) (end[1] - start[1]);
		direction.z = (float) (end[2] - start[2]);
		direction.normalize();
		Matrix rotation = new Matrix();
		rotation.setAxisAngle(direction, angle);
		ColorVector up = ColorVector.cross(ColorVector.cross(direction, ColorVector.create(0.0F, 1.0F, 0.0F)),
				direction);
		up.rotate(rotation);
		camera.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], up.x, up.y, up.z);
		up.release();
	}

	@Override
	public ColorVector getMask() {
		return this.getSprite(1870227466);
	}

	@Override
	public boolean isLooping() {
		return null != this.mesh && this.transform != null
				&& this.transform.isEnabled(259100730);
	}

	@Override
	public boolean isActive() {
		return null != this.mesh && this.transform != null
				&& this.transform.isEnabled(-1635149667);
	}

	static final void applyWidgetTexture(final ScriptState state, final int dummy) {
		try {
			// pops the widget id from the int stack
			final int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			Tile.opInitWidget(AbstractEngine.resolve(id, -214489954),
					KeyCodec.groups[id >> 16], state, (byte) -26);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.ct(" + ')');
		}
	}

	static final void applyWidgetSound(final ScriptState state, final int dummy) {
		try {
			int mode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Out-of-range values and 2 all become 3: 2 → 3, 7 → 3, -1 → 3, while 4 stays 4.
			if (mode < 0 || mode > 5 || mode == 2) {
				mode = 3;
			}
			RecycledNode.sendSetting(mode, false, 402529453);
		} catch (final RuntimeException ex) {
			throw SegmentState.wrapException(ex, "akv.aof(" + ')');
		}
	}
}
