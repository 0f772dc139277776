/*
 * Computes a camera look-at point from an anchor plus an offset, where the offset can be rotated
 * by a bound model source. The binding methods and the three stream readers set target, offset and
 * attached. The speed, scale and alpha steps then refresh drawOffset from the target's skin and
 * hand anchor, drawOffset and shadowOffset to buffer.updateView. The point queries add the
 * possibly rotated offset to either anchor or drawOffset. paint and draw aim the transform from
 * the view position toward that point.
 */
package unnamed;

public class AnchoredLink extends Renderer4 {

	/**
	 * Starts as NaN, so every readiness check reports false until anchor.x holds a number. No
	 * method here assigns its components; it is only passed to buffer.updateView.
	 */
	final ColorVector anchor;

	/**
	 * Null until bound or read. The update steps return early on null, but the point queries
	 * dereference it whenever attached is true.
	 */
	ModelSource target;

	/**
	 * Starts as NaN and is overwritten from the target skin's vector on each speed, scale or alpha
	 * step, so getFrame and getMask yield NaN before the first step.
	 */
	final ColorVector drawOffset;

	boolean attached;

	/**
	 * Final, so binding fills it through copyFrom instead of replacing the object.
	 */
	final ColorVector offset;

	/**
	 * Starts at zero and is only ever handed to updateView.
	 */
	final ColorVector shadowOffset;

	public void rebind(ModelSource source, final ColorVector targetOffset,
			boolean isAttached) {
		this.target = source;
		offset.copyFrom(targetOffset);
		this.attached = isAttached;
		source.getSkin((byte) 3);
	}

	public AnchoredLink(CameraController2 controller) {
		super(controller);
		offset = new ColorVector();
		anchor = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
		drawOffset = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
		shadowOffset = new ColorVector();
	}

	@Override
	public void writeState(final ByteBuffer2 in) {
		// Stream layout: a toggle code byte, an unsigned short id, the offset vector, then one
		// attach byte. readHeader and readState read the same layout, so all three must change
		// together.
		final ToggleState toggle = ClientRequest.findByCode(
				in.readUnsignedByte(342958928), (byte) 2);
		final int id = in.readUnsignedShort((byte) -64);
		target = buffer.getOwner(-898952291)
				.createSourceFlagged(toggle, id, (byte) 123);
		offset.readFrom(in);
		final int attachFlag = in.readUnsignedByte(-612652552);
		// Only the byte value 1 sets attached; 0 and every other value clear it.
		if (attachFlag == 1) {
			attached = true;
		} else {
			attached = false;
		}

	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public boolean isVisible(final int flag) {
		try {
			return !Float.isNaN(anchor.x);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.t(" + ')');
		}
	}

	public void setTarget(final ModelSource source, final ColorVector targetOffset,
						  final boolean isAttached, final int flag) {
		try {
			this.target = source;
			offset.copyFrom(targetOffset);
			this.attached = isAttached;
			source.getSkin((byte) 3);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajm.l(" + ')');
		}
	}

	@Override
	public void readHeader(final ByteBuffer2 in) {
		final ToggleState toggle = ClientRequest.findByCode(
				in.readUnsignedByte(2060830947), (byte) 2);
		final int id = in.readUnsignedShort((byte) -78);
		target = buffer.getOwner(-638673742)
				.createSourceFlagged(toggle, id, (byte) 38);
		offset.readFrom(in);
		final int attachFlag = in.readUnsignedByte(-294780250);
		if (attachFlag == 1) {
			attached = true;
		} else {
			attached = false;
		}

	}

	@Override
	public void draw(OpcodeHelper helper, ModelTransform2 transform,
			int originX, int originZ, float delta, byte flag) {
		try {
			ColorVector eye = ColorVector
					.copy(buffer.getViewPosition((byte) -12));
			// Eye and target are both shifted by the origin on x and z and have y negated, so they
			// share one space before lookAt with up vector (0, 1, 0).
			eye.x -= (float) originX;
			eye.z -= (float) originZ;
			eye.y *= -1.0F;
			ColorVector targetPoint = this.getSprite(-1128533279);
			targetPoint.x -= (float) originX;
			targetPoint.z -= (float) originZ;
			targetPoint.y *= -1.0F;
			transform.lookAt(eye.x, eye.y, eye.z, targetPoint.x, targetPoint.y,
					targetPoint.z, 0.0F, 1.0F, 0.0F);
			// Both temporary vectors are released only after lookAt has read their components.
			eye.release();
			targetPoint.release();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.n(" + ')');
		}
	}

	@Override
	public ColorVector getPivot() {
		ColorVector result = ColorVector.copy(anchor);
		ColorVector delta = ColorVector.copy(offset);
		if (attached) {
			delta.rotate(target.getVertexSet(1740611936));
		}

		// The result is anchor plus offset, with offset rotated by the target when attached. Anchor
		// (10, 0, 10) with offset (2, 1, 0) gives (12, 1, 10) when not attached.
		result.add(delta);
		delta.release();
		return result;
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public boolean isReady() {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public void setSpeed(float delta, int flag) {
		try {
			if (this.target == null) {
				return;
			}

			// The skin is fetched fresh on every step, so a target change is picked up on the next
			// update.
			drawOffset.copyFrom(target.getSkin((byte) 3)
					.toVector(1313933776));
			buffer.updateView(false, delta, anchor,
					buffer.getOrientation((byte) 78), drawOffset, shadowOffset,
					(byte) -2);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.v(" + ')');
		}
	}

	@Override
	public void setScale(float delta) {
		if (this.target == null) {
			return;
		}

		drawOffset.copyFrom(target.getSkin((byte) 3)
				.toVector(-1247371000));
		buffer.updateView(false, delta, anchor,
				buffer.getOrientation((byte) 64), drawOffset, shadowOffset,
				(byte) 2);
	}

	public void attach(final ModelSource source, final ColorVector targetOffset,
			boolean isAttached) {
		this.target = source;
		offset.copyFrom(targetOffset);
		this.attached = isAttached;
		source.getSkin((byte) 3);
	}

	@Override
	public void setAlpha(float delta) {
		if (this.target == null) {
			return;
		}

		drawOffset.copyFrom(target.getSkin((byte) 3)
				.toVector(1368602297));
		buffer.updateView(false, delta, anchor,
				buffer.getOrientation((byte) -67), drawOffset, shadowOffset,
				(byte) -10);
	}

	@Override
	public void paint(final OpcodeHelper helper, final ModelTransform2 transform,
			final int originX, final int originZ, final float delta) {
		final ColorVector eye = ColorVector.copy(buffer.getViewPosition((byte) 28));
		eye.x -= (float) originX;
		eye.z -= (float) originZ;
		eye.y *= -1.0F;
		final ColorVector targetPoint = this.getSprite(1323276956);
		targetPoint.x -= (float) originX;
		targetPoint.z -= (float) originZ;
		targetPoint.y *= -1.0F;
		transform.lookAt(eye.x, eye.y, eye.z, targetPoint.x, targetPoint.y,
				targetPoint.z, 0.0F, 1.0F, 0.0F);
		eye.release();
		targetPoint.release();
	}

	public void releaseTarget(final int flag) {
		try {
			if (null != target) {
				// Rebuilds the target through the owner from its own pose and submesh, keeping the
				// same offset and attached flag.
				target = buffer.getOwner(
						-2063572504).createSourceFlagged(target.getPose(1240202987), target.getSubmesh(959280863),
						(byte) 97);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.c(" + ')');
		}
	}

	@Override
	public ColorVector getSprite(int flag) {
		try {
			ColorVector result = ColorVector.copy(anchor);
			ColorVector delta = ColorVector.copy(offset);
			if (attached) {
				delta.rotate(target.getVertexSet(1740611936));
			}

			result.add(delta);
			delta.release();
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.h(" + ')');
		}
	}

	@Override
	public ColorVector getMask() {
		// Same sum as getSprite, but based on drawOffset instead of anchor. With drawOffset (4, 2,
		// 0) and offset (1, 0, 1), not attached, the result is (5, 2, 1).
		ColorVector result = ColorVector.copy(drawOffset);
		ColorVector delta = ColorVector.copy(offset);
		if (attached) {
			delta.rotate(target.getVertexSet(1740611936));
		}

		result.add(delta);
		delta.release();
		return result;
	}

	public void assign(ModelSource source, ColorVector targetOffset,
			boolean isAttached) {
		this.target = source;
		offset.copyFrom(targetOffset);
		this.attached = isAttached;
		source.getSkin((byte) 3);
	}

	public void clearTarget() {
		if (null != target) {
			target = buffer.getOwner(585506259)
					.createSourceFlagged(target.getPose(1992050381), target.getSubmesh(959280863), (byte) 3);
		}
	}

	public void bind(final ModelSource source, final ColorVector targetOffset,
					 final boolean isAttached) {
		this.target = source;
		offset.copyFrom(targetOffset);
		this.attached = isAttached;
		source.getSkin((byte) 3);
	}

	@Override
	public ColorVector getFrame(int flag) {
		try {
			ColorVector result = ColorVector.copy(drawOffset);
			ColorVector delta = ColorVector.copy(offset);
			if (attached) {
				delta.rotate(target.getVertexSet(1740611936));
			}

			result.add(delta);
			delta.release();
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.a(" + ')');
		}
	}

	@Override
	public void readState(ByteBuffer2 in, int flag) {
		try {
			final ToggleState toggle = ClientRequest.findByCode(
					in.readUnsignedByte(1559628074), (byte) 2);
			final int id = in.readUnsignedShort((byte) -4);
			target = buffer.getOwner(-1201610271)
					.createSourceFlagged(toggle, id, (byte) 99);
			offset.readFrom(in);
			final int attachFlag = in.readUnsignedByte(-1947918141);
			if (attachFlag == 1) {
				attached = true;
			} else {
				attached = false;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.e(" + ')');
		}
	}

	public ColorVector getAnchorRef(byte flag) {
		try {
			// Returns the live field, not a copy, so a caller that writes to it changes this
			// link's anchor and its readiness checks.
			return anchor;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajm.w(" + ')');
		}
	}

	public ColorVector getAnchor() {
		return anchor;
	}

	public ColorVector getAnchorAlias() {
		return anchor;
	}

}
