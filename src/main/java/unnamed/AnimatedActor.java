/*
 * Holds a model instance placed in the world and keeps its facing matrix tilted so a rotated
 * offset point rests on the terrain. A model is set up from a buffer (applyDefinition and the
 * attach methods) or from arguments (initialize and its variants). Each render method then
 * realigns to the ground, blends the smoothed baseFacing toward the current facing, refreshes
 * target from the model's skin point and passes position, target and delta to engine.updateView.
 * Because position starts as NaN, isEnabled, isVisible and isDirty report false until position.x
 * holds a number, and ground alignment is skipped until then. The static helpers at the end load
 * fonts and serve script stack opcodes.
 */
package unnamed;

public class AnimatedActor extends ModelLoader2 {

	/**
	 * Written through one multiplier and read through another in the getFacingMatrix variants,
	 * where it is the minimum length the model's bone-set vector must reach before that vector
	 * sets the yaw.
	 */
	int turnSpeed;
	/**
	 * Orientation matrix that the ground alignment rotates in place, a little on each bisection
	 * step; the yaw, pitch and angle getters read it.
	 */
	public final Matrix facing;
	/**
	 * When null, the three render methods return at once and the model-rebuild methods do nothing.
	 */
	ModelSource model;
	/**
	 * When true, the facing-matrix builders add a yaw turn taken from the model's bone-set vector;
	 * when false they return a plain copy of facing.
	 */
	boolean hasPath;
	/**
	 * Local offset that is rotated by a facing matrix and then added to target (for terrain
	 * sampling) or to position (for the displayed point).
	 */
	final ColorVector origin;
	/**
	 * Taken from the skin's plane during alignment and setup; after it is read back through its
	 * multiplier, level 3 turns off the per-tile bridge adjustment, and every bounds Item is built
	 * from it.
	 */
	int plane;
	/**
	 * Starts as NaN and is handed to engine.updateView on each render; its x component decides
	 * whether the actor counts as enabled or visible.
	 */
	final ColorVector position;
	/**
	 * Anchor for getWorldPoint. It is refreshed from the skin only after the alignment in each
	 * render pass, so alignment always samples around the previous pass's target.
	 */
	final ColorVector target;
	final ColorVector delta;
	/**
	 * Smoothed orientation. Each render blends it toward the current facing matrix, and getLayer
	 * and getCurrentLayer rotate origin by it.
	 */
	final Matrix baseFacing;

	@Override
	public double[] getParameters() {
		double[] samples = new double[3];
		ColorVector point = getLayer(427593689);
		samples[0] = point.x;
		samples[1] = point.y;
		samples[2] = point.z;
		return samples;
	}

	@Override
	public float getSpeed() {
		return 0.0F;
	}

	/**
	 * Rebuilds the model from its current pose and submesh through the engine's owner; with no
	 * model it does nothing. Any RuntimeException is rethrown through SegmentState.wrapException
	 * with a short tag, the same pattern used across the wrapped methods here.
	 */
	public void updateModelShort(short unused) {
		try {
			if (model != null) {
				model = engine.getOwner(-1352955592).createSourceFlagged(model.getPose(2126965954),
						model.getSubmesh(959280863), (byte) 113);
			}
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.ad(").append(')').toString());
		}
	}

	@Override
	public void renderFrame(float deltaTime, int[][][] heights, Utf8Reader collision, int baseX, int baseY,
			byte unused) {
		try {
			if (null == model) {
				return;
			}
			// Alignment runs first because it rotates facing, and the matrix built next has to
			// start from the adjusted facing.
			alignToGroundAt(heights, collision, baseX, baseY, -791284964);
			Matrix matrix = getFacingMatrix(589011377);
			// The zoom value is the blend weight. If the blend yields NaN in x, baseFacing snaps
			// straight to the new matrix so it does not stay undefined.
			baseFacing.blend(matrix, engine.getZoomValue((byte) 71));
			if (Float.isNaN(baseFacing.x)) {
				baseFacing.set(matrix);
			}
			// The temporary matrix is released only after both the blend and the possible snap
			// have read it.
			matrix.release();
			// Updating target after alignment means the next pass's terrain sampling is centred on
			// this frame's skin point.
			target.copyFrom(model.getSkin((byte) 3).toVector(606339154));
			engine.updateView(true, deltaTime, position, engine.getOrientation((byte) 39), target,
					delta, (byte) -48);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.v(").append(')').toString());
		}
	}

	/**
	 * Same alignment as alignToGroundAt, but a RuntimeException propagates unwrapped.
	 */
	void alignToGround(int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		if (isEnabled(1945403094)) {
			if (engine.isInvertX(1098757426) || engine.isInvertY(109343458)) {
				Item item = model.getSkin((byte) 3);
				plane = item.plane * -1207987517;
				int sampleLevel = -1722456011 * plane;
				boolean adjust = true;
				if (-1722456011 * plane == 3) {
					adjust = false;
				} else if (collision != null) {
					if (collision.isBridge(item.x * -225615565 - baseX >> 9, item.z * -2070437997 - baseY >> 9,
							1739960599)) {
						sampleLevel = -1722456011 * plane + 1;
						adjust = false;
					}
				}
				if (engine.isInvertY(22340896) && null != heights) {
					float height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, -1156383547);
					if (Float.isNaN(height)) {
						return;
					}
					if (height > 0.0F) {
						float angle = 3.1415927F;
						ColorVector axis = ColorVector.create(0.0F, 0.0F, 1.0F);
						axis.rotate(facing);
						ColorVector rotated = ColorVector.create(axis.x, 0.0F, axis.z);
						rotated.normalize();
						float lo = ColorVector.angleBetween(axis, rotated);
						axis.release();
						rotated.release();
						// bisect the pitch until the point rests on the terrain
						for (int iter = 0; iter < 10; iter++) {
							float step = (angle + lo) / 2.0F - lo;
							float stepSigned = step;
							if (height > 0.0F) {
								stepSigned *= -1.0F;
							}
							ColorVector axisX = ColorVector.create(1.0F, 0.0F, 0.0F);
							axisX.rotate(facing);
							Matrix rotation = Matrix.create();
							rotation.setAxisAngle(axisX, stepSigned);
							facing.multiply(rotation);
							facing.normalize();
							axisX.release();
							rotation.release();
							height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, -349371157);
							if (Float.isNaN(height)) {
								return;
							}
							if (height > 0.0F) {
								lo += step;
							} else {
								angle -= step;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing unless position is known and the engine reports isInvertX or isInvertY. With
	 * only isInvertX set, just plane is refreshed; sampling and tilting also need isInvertY and a
	 * non-null heights array. The tilt only starts when the first sample is positive. A NaN
	 * sample, meaning the point is off the grid, ends the method and keeps whatever rotation has
	 * already been applied.
	 */
	void alignToGroundAt(int[][][] heights, Utf8Reader collision, int baseX, int baseY, int level) {
		try {
			if (isEnabled(-443899025)) {
				if (engine.isInvertX(874246044) || engine.isInvertY(1212305801)) {
					Item item = model.getSkin((byte) 3);
					plane = item.plane * -1207987517;
					int sampleLevel = -1722456011 * plane;
					boolean adjust = true;
					// On level 3 the per-sample bridge bump is turned off. Otherwise, if the
					// skin's own tile (world coordinate minus base, shifted right by 9, so 512
					// units per tile) is a bridge, sampling moves one level up and the per-sample
					// bump is turned off so that level is not raised twice.
					if (-1722456011 * plane == 3) {
						adjust = false;
					} else if (collision != null) {
						if (collision.isBridge(item.x * -225615565 - baseX >> 9, item.z * -2070437997 - baseY >> 9,
								1713008208)) {
							sampleLevel = -1722456011 * plane + 1;
							adjust = false;
						}
					}
					if (engine.isInvertY(1614573280) && null != heights) {
						float height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, -77828795);
						if (Float.isNaN(height)) {
							return;
						}
						if (height > 0.0F) {
							// The search interval runs from lo, the current angle between the
							// forward axis and its horizontal projection, up to pi.
							float angle = 3.1415927F;
							ColorVector axis = ColorVector.create(0.0F, 0.0F, 1.0F);
							axis.rotate(facing);
							ColorVector rotated = ColorVector.create(axis.x, 0.0F, axis.z);
							rotated.normalize();
							float lo = ColorVector.angleBetween(axis, rotated);
							axis.release();
							rotated.release();
							// bisect the pitch until the point rests on the terrain
							for (int iter = 0; iter < 10; iter++) {
								// Step is half the interval width, (angle - lo) / 2. From lo = 0
								// and angle = pi, the first step is pi/2. If the sample stays
								// positive, lo becomes pi/2 and the next step is pi/4. After ten
								// halvings the last step is the starting width divided by 1024.
								float step = (angle + lo) / 2.0F - lo;
								float stepSigned = step;
								// A positive height rotates the opposite way to a non-positive
								// one, so the pitch swings back and forth across the contact
								// angle.
								if (height > 0.0F) {
									stepSigned *= -1.0F;
								}
								ColorVector axisX = ColorVector.create(1.0F, 0.0F, 0.0F);
								axisX.rotate(facing);
								Matrix rotation = Matrix.create();
								rotation.setAxisAngle(axisX, stepSigned);
								// Each rotation is applied on top of facing about facing's own
								// rotated x axis, so the steps add up instead of being measured
								// from a fixed pitch.
								facing.multiply(rotation);
								facing.normalize();
								axisX.release();
								rotation.release();
								height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, -1157769545);
								if (Float.isNaN(height)) {
									return;
								}
								if (height > 0.0F) {
									lo += step;
								} else {
									angle -= step;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.an(").append(')').toString());
		}
	}

	// bilinear terrain height under the rotated point, relative to the point
	float sampleHeight(int[][][] heights, Utf8Reader collision, int baseX, int baseY, int level, boolean adjust,
			int unused) {
		try {
			Matrix matrix = getFacingMatrix(-527405580);
			ColorVector point = getWorldPoint(matrix, (byte) 35);
			matrix.release();
			int tx = (int) point.x - baseX >> 9;
			int tz = (int) point.z - baseY >> 9;
			if (tx < 0 || tz < 0 || tx + 1 >= heights[0].length || tz + 1 >= heights[0][0].length) {
				point.release();
				return Float.NaN;
			}
			int sampleLevel = level;
			// Per-tile bridge bump: only when the caller allows it and collision data exists, a
			// bridge tile is read one level higher.
			if (adjust && collision != null) {
				if (collision.isBridge(tx, tz, 1941272420)) {
					sampleLevel = 1 + level;
				}
			}
			long fx = (long) point.x % 512L;
			long fz = (long) point.z % 512L;
			// Corner weights are the products of (512 - f) and f along each axis, divided by 512 *
			// 512 = 262144. For example, fx = 128, fz = 0 with corners 100 and 200 along x gives
			// (512*384*100 + 512*128*200) / 262144 = 125, so the result is 1024 - 125 - point.y =
			// 899 - point.y.
			float result = -(((512L - fz) * (heights[sampleLevel][tx][tz] * (512L - fx))
					+ heights[sampleLevel][1 + tx][tz] * fx * (512L - fz)
					+ (512L - fx) * heights[sampleLevel][tx][1 + tz] * fz
					+ fx * heights[sampleLevel][tx + 1][1 + tz] * fz) / 262144L - 1024L)
					- point.y;
			point.release();
			return result;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.am(").append(')').toString());
		}
	}

	/**
	 * Sampling point for terrain: origin rotated by the given matrix, added to target. The caller
	 * gets a new vector, and the temporary rotated copy is released here.
	 */
	ColorVector getWorldPoint(Matrix matrix, byte unused) {
		try {
			ColorVector point = ColorVector.copy(origin);
			point.rotate(matrix);
			ColorVector result = ColorVector.add(target, point);
			point.release();
			return result;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.as(").append(')').toString());
		}
	}

	@Override
	public boolean isEnabled(int unused) {
		try {
			return !Float.isNaN(position.x);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.t(").append(')').toString());
		}
	}

	@Override
	public ColorVector getLayer(int unused) {
		try {
			ColorVector point = ColorVector.copy(origin);
			point.rotate(baseFacing);
			ColorVector result = ColorVector.add(position, point);
			point.release();
			return result;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.h(").append(')').toString());
		}
	}

	@Override
	public double[] getCoefficients(int unused) {
		try {
			double[] coefficients = new double[3];
			ColorVector point = getLayer(-1028355205);
			coefficients[0] = point.x;
			coefficients[1] = point.y;
			coefficients[2] = point.z;
			return coefficients;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.a(").append(')').toString());
		}
	}

	public float getYaw() {
		return MatrixHeading.headingOf(facing, (byte) -127);
	}

	/**
	 * Setup from arguments. model must be non-null because its skin's plane is read right away.
	 * The immediate alignment only tilts when position is already known.
	 */
	public void initialize(ModelSource model, ColorVector origin, Matrix facing, boolean hasPath, int turnSpeed,
			int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		this.model = model;
		this.origin.copyFrom(origin);
		this.facing.set(facing);
		this.hasPath = hasPath;
		this.turnSpeed = -1219414375 * turnSpeed;
		plane = -1207987517 * this.model.getSkin((byte) 3).plane;
		alignToGroundAt(heights, collision, baseX, baseY, 1400640293);
	}

	@Override
	public Item getBoundsCopy() {
		ColorVector point = getLayer(434532723);
		// The bounds Item pairs the plane level with the displayed point truncated to ints.
		// getMaxBounds, getBounds, getSubBounds and getCurrentBounds build the same Item.
		Item item = new Item(-1722456011 * plane, (int) point.x, (int) point.y, (int) point.z);
		point.release();
		return item;
	}

	public ColorVector getPosition(byte unused) {
		try {
			return position;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.aw(").append(')').toString());
		}
	}

	public float getFacingYaw(int unused) {
		try {
			return MatrixHeading.headingOf(facing, (byte) -113);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.ac(").append(')').toString());
		}
	}

	/**
	 * Starts from a copy of facing. When hasPath is set, it takes the bone-set vector, or, if that
	 * is shorter than the turnSpeed threshold, the unit z axis rotated by the vertex-set matrix.
	 * It flattens that vector to y = 0 and post-multiplies a yaw turn of atan2(x, z) about the y
	 * axis; for example, (1, 0, 1) gives pi/4. The caller owns the returned matrix and releases
	 * it.
	 */
	Matrix getFacingMatrix(int unused) {
		try {
			Matrix matrix = Matrix.copyOf(facing);
			if (hasPath) {
				ColorVector point = model.getBoneSet((byte) -72);
				if (point.length() < -952844887 * turnSpeed) {
					point = ColorVector.create(0.0F, 0.0F, 1.0F);
					point.rotate(model.getVertexSet(1740611936));
				}
				point.y = 0.0F;
				float angle = (float) Math.atan2(point.x, point.z);
				point.release();
				Matrix turn = new Matrix();
				turn.setAxisAngle(0.0F, 1.0F, 0.0F, angle);
				matrix.multiply(turn);
			}
			return matrix;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.at(").append(')').toString());
		}
	}

	public ColorVector getOrigin(int unused) {
		try {
			return origin;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.ay(").append(')').toString());
		}
	}

	@Override
	public void applyDefinition(ByteBuffer2 buffer, int unused) {
		try {
			ToggleState state = ClientRequest.findByCode(buffer.readByte(-13080002), (byte) 2);
			int submesh = buffer.readUnsignedShort((byte) -57);
			origin.readFrom(buffer);
			facing.read(buffer);
			if (buffer.readByte(-1523223068) == 1) {
				hasPath = true;
			} else {
				hasPath = false;
			}
			turnSpeed = -1219414375 * buffer.readUnsignedShort((byte) -82);
			model = engine.getOwner(-72786288).createSourceFlagged(state, submesh, (byte) 15);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.b(").append(')').toString());
		}
	}

	@Override
	public void renderOverlay(float deltaTime, int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		if (null == model) {
			return;
		}
		alignToGroundAt(heights, collision, baseX, baseY, 929562261);
		Matrix matrix = getFacingMatrix(-267930694);
		baseFacing.blend(matrix, engine.getZoomValue((byte) -19));
		if (Float.isNaN(baseFacing.x)) {
			baseFacing.set(matrix);
		}
		matrix.release();
		target.copyFrom(model.getSkin((byte) 3).toVector(-653053689));
		engine.updateView(true, deltaTime, position, engine.getOrientation((byte) -43), target, delta,
				(byte) 7);
	}

	@Override
	public void attachOverride(ByteBuffer2 buffer) {
		ToggleState state = ClientRequest.findByCode(buffer.readByte(-2107772815), (byte) 2);
		int submesh = buffer.readUnsignedShort((byte) 77);
		origin.readFrom(buffer);
		facing.read(buffer);
		if (buffer.readByte(-542835547) == 1) {
			hasPath = true;
		} else {
			hasPath = false;
		}
		turnSpeed = -1219414375 * buffer.readUnsignedShort((byte) -38);
		model = engine.getOwner(237399414).createSourceFlagged(state, submesh, (byte) 21);
	}

	public void updateModel() {
		if (model != null) {
			model = engine.getOwner(-158239013).createSourceFlagged(model.getPose(1852853275),
					model.getSubmesh(959280863), (byte) 102);
		}
	}

	@Override
	public boolean isVisible() {
		return !Float.isNaN(position.x);
	}

	public float getPitch(int unused) {
		try {
			// Angle read from facing by ArrayMath.angleOf; getRoll, getYawAngle and getTiltValue
			// make the same call.
			return ArrayMath.angleOf(facing, 5842853);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.ag(").append(')').toString());
		}
	}

	@Override
	public void drawSprite(OpcodeHelper helper, int baseX, int baseY, int unused) {
		try {
			ColorVector point = getLayer(407376304);
			helper.sizeX = -1830050055 * ((int) point.x - baseX);
			helper.sizeY = (int) -point.y * -415291027;
			helper.sizeZ = ((int) point.z - baseY) * 467188615;
			point.release();
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.y(").append(')').toString());
		}
	}

	@Override
	public double[] getRawData() {
		double[] data = new double[3];
		ColorVector point = getLayer(473733901);
		data[0] = point.x;
		data[1] = point.y;
		data[2] = point.z;
		return data;
	}

	@Override
	public float getAlpha() {
		return 0.0F;
	}

	@Override
	public Item getMaxBounds() {
		ColorVector point = getLayer(-1121561870);
		Item item = new Item(plane * -1722456011, (int) point.x, (int) point.y, (int) point.z);
		point.release();
		return item;
	}

	@Override
	public Item getBounds() {
		ColorVector point = getLayer(101949642);
		Item item = new Item(-1722456011 * plane, (int) point.x, (int) point.y, (int) point.z);
		point.release();
		return item;
	}

	@Override
	public float getWidth() {
		return 0.0F;
	}

	@Override
	public void renderShadow(float deltaTime, int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		if (null == model) {
			return;
		}
		alignToGroundAt(heights, collision, baseX, baseY, -1550793446);
		Matrix matrix = getFacingMatrix(-68472487);
		baseFacing.blend(matrix, engine.getZoomValue((byte) 101));
		if (Float.isNaN(baseFacing.x)) {
			baseFacing.set(matrix);
		}
		matrix.release();
		target.copyFrom(model.getSkin((byte) 3).toVector(1300899023));
		engine.updateView(true, deltaTime, position, engine.getOrientation((byte) 17), target, delta,
				(byte) -17);
	}

	@Override
	public float getRotation() {
		return 0.0F;
	}

	/**
	 * Position and target start as NaN, so the actor reports disabled and ground alignment is
	 * skipped until position.x holds a number.
	 */
	public AnimatedActor(CameraController2 cameraController2) {
		super(cameraController2);
		try {
			origin = new ColorVector();
			facing = new Matrix();
			turnSpeed = 930260872;
			position = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
			target = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
			delta = new ColorVector();
			baseFacing = new Matrix();
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.<init>(").append(')').toString());
		}
	}

	@Override
	public float getDepth() {
		return 0.0F;
	}

	@Override
	public void attachDefinition(ByteBuffer2 buffer) {
		ToggleState state = ClientRequest.findByCode(buffer.readByte(-519713492), (byte) 2);
		int submesh = buffer.readUnsignedShort((byte) -82);
		origin.readFrom(buffer);
		facing.read(buffer);
		if (buffer.readByte(173201914) == 1) {
			hasPath = true;
		} else {
			hasPath = false;
		}
		turnSpeed = -1219414375 * buffer.readUnsignedShort((byte) -41);
		model = engine.getOwner(-363636460).createSourceFlagged(state, submesh, (byte) 14);
	}

	/**
	 * Same sampling as sampleHeight, but the bridge bump only checks the adjust flag and calls
	 * collision without a null check, so collision must be non-null whenever adjust is true.
	 * sampleHeightB and sampleHeightC are identical to this one.
	 */
	float sampleHeightA(int[][][] heights, Utf8Reader collision, int baseX, int baseY, int level, boolean adjust) {
		Matrix matrix = getFacingMatrix(-729965559);
		ColorVector point = getWorldPoint(matrix, (byte) -85);
		matrix.release();
		int tx = (int) point.x - baseX >> 9;
		int tz = (int) point.z - baseY >> 9;
		if (tx < 0 || tz < 0 || tx + 1 >= heights[0].length || tz + 1 >= heights[0][0].length) {
			point.release();
			return Float.NaN;
		}
		int sampleLevel = level;
		if (adjust) {
			if (collision.isBridge(tx, tz, 2037228493)) {
				sampleLevel = 1 + level;
			}
		}
		long fx = (long) point.x % 512L;
		long fz = (long) point.z % 512L;
		float result = -(((512L - fz) * (heights[sampleLevel][tx][tz] * (512L - fx))
				+ heights[sampleLevel][1 + tx][tz] * fx * (512L - fz)
				+ (512L - fx) * heights[sampleLevel][tx][1 + tz] * fz
				+ fx * heights[sampleLevel][tx + 1][1 + tz] * fz) / 262144L - 1024L) - point.y;
		point.release();
		return result;
	}

	@Override
	public ColorVector getCurrentLayer() {
		// Builds the same displayed point as getLayer.
		ColorVector point = ColorVector.copy(origin);
		point.rotate(baseFacing);
		ColorVector result = ColorVector.add(position, point);
		point.release();
		return result;
	}

	@Override
	public void attachExtra(ByteBuffer2 buffer) {
		ToggleState state = ClientRequest.findByCode(buffer.readByte(675354391), (byte) 2);
		int submesh = buffer.readUnsignedShort((byte) -55);
		origin.readFrom(buffer);
		facing.read(buffer);
		if (buffer.readByte(-708763479) == 1) {
			hasPath = true;
		} else {
			hasPath = false;
		}
		turnSpeed = -1219414375 * buffer.readUnsignedShort((byte) 34);
		model = engine.getOwner(-1493278658).createSourceFlagged(state, submesh, (byte) 111);
	}

	/**
	 * Same setup as initialize, with exceptions wrapped. The extra plane argument is not read;
	 * plane is taken from the model's skin.
	 */
	public void applyParams(ModelSource model, ColorVector origin, Matrix facing, boolean hasPath, int turnSpeed,
			int[][][] heights, Utf8Reader collision, int baseX, int baseY, int plane) {
		try {
			this.model = model;
			this.origin.copyFrom(origin);
			this.facing.set(facing);
			this.hasPath = hasPath;
			this.turnSpeed = -1219414375 * turnSpeed;
			this.plane = -1207987517 * this.model.getSkin((byte) 3).plane;
			alignToGroundAt(heights, collision, baseX, baseY, -1634919202);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.ae(").append(')').toString());
		}
	}

	@Override
	public Item getSubBounds(int unused) {
		try {
			ColorVector point = getLayer(-576740560);
			Item item = new Item(-1722456011 * plane, (int) point.x, (int) point.y, (int) point.z);
			point.release();
			return item;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.n(").append(')').toString());
		}
	}

	/**
	 * Same sequence as initialize.
	 */
	public void initializeBasic(ModelSource model, ColorVector origin, Matrix facing, boolean hasPath, int turnSpeed,
			int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		this.model = model;
		this.origin.copyFrom(origin);
		this.facing.set(facing);
		this.hasPath = hasPath;
		this.turnSpeed = -1219414375 * turnSpeed;
		plane = -1207987517 * this.model.getSkin((byte) 3).plane;
		alignToGroundAt(heights, collision, baseX, baseY, -1810280353);
	}

	public void updateModelAlt() {
		if (model != null) {
			model = engine.getOwner(-1145217217).createSourceFlagged(model.getPose(1054803957),
					model.getSubmesh(959280863), (byte) 117);
		}
	}

	public void alignToGroundSecond() {
		if (model != null) {
			model = engine.getOwner(-1459608850).createSourceFlagged(model.getPose(844490693),
					model.getSubmesh(959280863), (byte) 116);
		}
	}

	@Override
	public float getScale(byte unused) {
		try {
			return 0.0F;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.e(").append(')').toString());
		}
	}

	/**
	 * getFacingMatrixB, C and D repeat getFacingMatrix without wrapping and differ only in the
	 * byte passed to getBoneSet.
	 */
	Matrix getFacingMatrixB() {
		Matrix matrix = Matrix.copyOf(facing);
		if (hasPath) {
			ColorVector point = model.getBoneSet((byte) -70);
			if (point.length() < -952844887 * turnSpeed) {
				point = ColorVector.create(0.0F, 0.0F, 1.0F);
				point.rotate(model.getVertexSet(1740611936));
			}
			point.y = 0.0F;
			float angle = (float) Math.atan2(point.x, point.z);
			point.release();
			Matrix turn = new Matrix();
			turn.setAxisAngle(0.0F, 1.0F, 0.0F, angle);
			matrix.multiply(turn);
		}
		return matrix;
	}

	Matrix getFacingMatrixC() {
		Matrix matrix = Matrix.copyOf(facing);
		if (hasPath) {
			ColorVector point = model.getBoneSet((byte) -48);
			if (point.length() < -952844887 * turnSpeed) {
				point = ColorVector.create(0.0F, 0.0F, 1.0F);
				point.rotate(model.getVertexSet(1740611936));
			}
			point.y = 0.0F;
			float angle = (float) Math.atan2(point.x, point.z);
			point.release();
			Matrix turn = new Matrix();
			turn.setAxisAngle(0.0F, 1.0F, 0.0F, angle);
			matrix.multiply(turn);
		}
		return matrix;
	}

	Matrix getFacingMatrixD() {
		Matrix matrix = Matrix.copyOf(facing);
		if (hasPath) {
			ColorVector point = model.getBoneSet((byte) -70);
			if (point.length() < -952844887 * turnSpeed) {
				point = ColorVector.create(0.0F, 0.0F, 1.0F);
				point.rotate(model.getVertexSet(1740611936));
			}
			point.y = 0.0F;
			float angle = (float) Math.atan2(point.x, point.z);
			point.release();
			Matrix turn = new Matrix();
			turn.setAxisAngle(0.0F, 1.0F, 0.0F, angle);
			matrix.multiply(turn);
		}
		return matrix;
	}

	public ColorVector getPositionAlt() {
		return position;
	}

	/**
	 * Same alignment as alignToGroundAt without exception wrapping. The two temporary vectors used
	 * to measure the starting pitch are not released here.
	 */
	void alignToGroundThird(int[][][] heights, Utf8Reader collision, int baseX, int baseY) {
		if (isEnabled(1514684322)) {
			if (engine.isInvertX(-1792551102) || engine.isInvertY(1541515156)) {
				Item item = model.getSkin((byte) 3);
				plane = item.plane * -1207987517;
				int sampleLevel = -1722456011 * plane;
				boolean adjust = true;
				if (-1722456011 * plane == 3) {
					adjust = false;
				} else if (collision != null) {
					if (collision.isBridge(item.x * -225615565 - baseX >> 9, item.z * -2070437997 - baseY >> 9,
							2001000302)) {
						sampleLevel = -1722456011 * plane + 1;
						adjust = false;
					}
				}
				if (engine.isInvertY(1836745020) && null != heights) {
					float height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, 22205478);
					if (Float.isNaN(height)) {
						return;
					}
					if (height > 0.0F) {
						float angle = 3.1415927F;
						ColorVector axis = ColorVector.create(0.0F, 0.0F, 1.0F);
						axis.rotate(facing);
						ColorVector rotated = ColorVector.create(axis.x, 0.0F, axis.z);
						rotated.normalize();
						float lo = ColorVector.angleBetween(axis, rotated);
						// bisect the pitch until the point rests on the terrain
						for (int iter = 0; iter < 10; iter++) {
							float step = (angle + lo) / 2.0F - lo;
							float stepSigned = step;
							if (height > 0.0F) {
								stepSigned *= -1.0F;
							}
							ColorVector axisX = ColorVector.create(1.0F, 0.0F, 0.0F);
							axisX.rotate(facing);
							Matrix rotation = Matrix.create();
							rotation.setAxisAngle(axisX, stepSigned);
							facing.multiply(rotation);
							facing.normalize();
							axisX.release();
							rotation.release();
							height = sampleHeight(heights, collision, baseX, baseY, sampleLevel, adjust, 339141614);
							if (Float.isNaN(height)) {
								return;
							}
							if (height > 0.0F) {
								lo += step;
							} else {
								angle -= step;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public Item getCurrentBounds() {
		ColorVector point = getLayer(176925449);
		Item item = new Item(plane * -1722456011, (int) point.x, (int) point.y, (int) point.z);
		point.release();
		return item;
	}

	float sampleHeightB(int[][][] heights, Utf8Reader collision, int baseX, int baseY, int level, boolean adjust) {
		Matrix matrix = getFacingMatrix(-2014307408);
		ColorVector point = getWorldPoint(matrix, (byte) -73);
		matrix.release();
		int tx = (int) point.x - baseX >> 9;
		int tz = (int) point.z - baseY >> 9;
		if (tx < 0 || tz < 0 || tx + 1 >= heights[0].length || tz + 1 >= heights[0][0].length) {
			point.release();
			return Float.NaN;
		}
		int sampleLevel = level;
		if (adjust) {
			if (collision.isBridge(tx, tz, 1774342534)) {
				sampleLevel = 1 + level;
			}
		}
		long fx = (long) point.x % 512L;
		long fz = (long) point.z % 512L;
		float result = -(((512L - fz) * (heights[sampleLevel][tx][tz] * (512L - fx))
				+ heights[sampleLevel][1 + tx][tz] * fx * (512L - fz)
				+ (512L - fx) * heights[sampleLevel][tx][1 + tz] * fz
				+ fx * heights[sampleLevel][tx + 1][1 + tz] * fz) / 262144L - 1024L) - point.y;
		point.release();
		return result;
	}

	float sampleHeightC(int[][][] heights, Utf8Reader collision, int baseX, int baseY, int level, boolean adjust) {
		Matrix matrix = getFacingMatrix(304222658);
		ColorVector point = getWorldPoint(matrix, (byte) 56);
		matrix.release();
		int tx = (int) point.x - baseX >> 9;
		int tz = (int) point.z - baseY >> 9;
		if (tx < 0 || tz < 0 || tx + 1 >= heights[0].length || tz + 1 >= heights[0][0].length) {
			point.release();
			return Float.NaN;
		}
		int sampleLevel = level;
		if (adjust) {
			if (collision.isBridge(tx, tz, 1745035572)) {
				sampleLevel = 1 + level;
			}
		}
		long fx = (long) point.x % 512L;
		long fz = (long) point.z % 512L;
		float result = -(((512L - fz) * (heights[sampleLevel][tx][tz] * (512L - fx))
				+ heights[sampleLevel][1 + tx][tz] * fx * (512L - fz)
				+ (512L - fx) * heights[sampleLevel][tx][1 + tz] * fz
				+ fx * heights[sampleLevel][tx + 1][1 + tz] * fz) / 262144L - 1024L) - point.y;
		point.release();
		return result;
	}

	/**
	 * Same result as getWorldPoint; getWorldPointB matches too.
	 */
	ColorVector getWorldPointA(Matrix matrix) {
		ColorVector point = ColorVector.copy(origin);
		point.rotate(matrix);
		ColorVector result = ColorVector.add(target, point);
		point.release();
		return result;
	}

	ColorVector getWorldPointB(Matrix matrix) {
		ColorVector point = ColorVector.copy(origin);
		point.rotate(matrix);
		ColorVector result = ColorVector.add(target, point);
		point.release();
		return result;
	}

	public ColorVector getPositionAltB() {
		return position;
	}

	@Override
	public void drawAt(OpcodeHelper helper, int baseX, int baseY) {
		ColorVector point = getLayer(-437427142);
		helper.sizeX = -1830050055 * ((int) point.x - baseX);
		helper.sizeY = (int) -point.y * -415291027;
		helper.sizeZ = ((int) point.z - baseY) * 467188615;
		point.release();
	}

	public ColorVector getPositionAltC() {
		return position;
	}

	public ColorVector getPositionAltD() {
		return position;
	}

	public float getRoll() {
		return ArrayMath.angleOf(facing, -159970364);
	}

	public float getYawAngle() {
		return ArrayMath.angleOf(facing, -391017717);
	}

	public float getTiltValue() {
		return ArrayMath.angleOf(facing, 573233197);
	}

	@Override
	public boolean isDirty() {
		return !Float.isNaN(position.x);
	}

	/**
	 * Loads three font and font-data pairs from TextFormatter.fontSource. Each pair shares one id
	 * taken from MapHints through its multiplier. The graphics argument is not used.
	 */
	public static void loadAssets(Graphics2 graphics2, int unused) {
		try {
			MapHints.mapModel = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource, -1782002931 * MapHints.p11Full,
					true, true, 2105221985);
			FontHolder.data = ScriptHandler2.sharedQueue.loadFontData(TextFormatter.fontSource, -1782002931 * MapHints.p11Full,
					(byte) 116);
			OutgoingPacket.iconFont = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource,
					MapHints.p12Full * -1330684837, true, true, 2135801885);
			TileEntry.defaultType = ScriptHandler2.sharedQueue.loadFontData(TextFormatter.fontSource, MapHints.p12Full * -1330684837,
					(byte) 52);
			StartupArgs.labelFont = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource,
					409027615 * MapHints.b12Full, true, true, 2122393640);
			PlayerSync.spare = ScriptHandler2.sharedQueue.loadFontData(TextFormatter.fontSource, 409027615 * MapHints.b12Full,
					(byte) 68);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.a(").append(')').toString());
		}
	}

	static final void pushTileCoord(ScriptState state, byte unused) {
		try {
			// Pops an index from the script's int stack. A negative index, or one at or beyond the
			// decoded path length, falls back to getTilePosition.
			int index = state.intStack[2086400589 * (state.intStackSize -= 1649055365)];
			Tile tile;
			if (index >= PackedRecordTable.instance.pathLength * -12262019 || index < 0) {
				tile = PackedRecordTable.instance.getTilePosition((byte) -98);
			} else {
				byte plane = PackedRecordTable.instance.plane;
				Tile origin = client.scene.getBaseTile(759676529);
				// An in-range index gives a tile on the record's plane: the path's x and z entries
				// are added to the scene's base tile coordinates.
				int x = -223336775 * origin.x + PackedRecordTable.instance.pathX[index];
				int y = PackedRecordTable.instance.pathZ[index] + 2078507111 * origin.y;
				tile = new Tile(plane, x, y);
			}
			// The size is increased by the same amount it was decreased by, so the stack depth
			// after the call equals the depth before it, with the packed tile as the top value.
			state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = tile.packedValue(-2000859905);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.vt(").append(')').toString());
		}
	}

	static final void pushSpecialFlag(ScriptState state, int unused) {
		try {
			int id = state.intStack[2086400589 * (state.intStackSize -= 1649055365)];
			SpriteSpec spec = ObjectTypeTable.defs.getDefinition(id, -930956922);
			// Pushes 1 when the decoded interactType of the popped id's definition equals 2, and 0
			// otherwise.
			state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = 2 == spec.interactType * -1601147441 ? 1 : 0;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, new StringBuilder().append("aes.aeo(").append(')').toString());
		}
	}
}
