/*
 * Camera target that follows a single point. position is loaded from a stream or from an Item's
 * coordinates. anchor is seeded from the first such position and, with position and offset, is
 * passed to buffer.updateView on each speed, scale or alpha step. paint and draw aim the transform
 * from the view position at anchor, and the readiness checks turn true once anchor.x is not NaN. A
 * static helper pops a string to set an NPC definition's script arguments.
 */
package unnamed;

public class RopeEntity extends Renderer4 {

	final ColorVector anchor;

	final ColorVector position;

	final ColorVector offset;

	public RopeEntity(CameraController2 buffer_) {
		super(buffer_);
		// anchor and position start as NaN; offset starts at zero.
		anchor = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
		position = new ColorVector(Float.NaN, Float.NaN, Float.NaN);
		offset = new ColorVector();
	}

	@Override
	public boolean isLooping() {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public boolean isVisible(int flag) {
		try {
			return !Float.isNaN(anchor.x);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.t(" + ')');
		}
	}

	@Override
	public void readHeader(ByteBuffer2 in) {
		// readHeader, readState and writeState all read only the position vector, so the stream
		// layout is that vector alone.
		position.readFrom(in);
	}

	@Override
	public void readState(ByteBuffer2 in, int flag) {
		try {
			position.readFrom(in);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.e(" + ')');
		}
	}

	@Override
	public void setSpeed(float delta, int flag) {
		try {
			buffer.updateView(false, delta, anchor,
					buffer.getOrientation((byte) -69), position, offset,
					(byte) 54);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex,
					"ajj.v(" + ')');
		}
	}

	@Override
	public void setScale(float delta) {
		buffer.updateView(false, delta, anchor,
				buffer.getOrientation((byte) 52), position, offset,
				(byte) 20);
	}

	@Override
	public void setAlpha(float delta) {
		buffer.updateView(false, delta, anchor,
				buffer.getOrientation((byte) -107), position, offset,
				(byte) 17);
	}

	@Override
	public void paint(final OpcodeHelper helper, final ModelTransform2 transform,
					  final int originX, final int originZ, final float delta) {
		final ColorVector eye = ColorVector.copy(buffer
				.getViewPosition((byte) -80));
		// Both points are shifted by the origin on x and z and have y negated before lookAt, the
		// same transform AnchoredLink applies.
		eye.x -= (float) originX;
		eye.z -= (float) originZ;
		eye.y *= -1.0F;
		final ColorVector target = ColorVector.copy(anchor);
		target.x -= (float) originX;
		target.z -= (float) originZ;
		target.y *= -1.0F;
		transform.lookAt(eye.x, eye.y, eye.z, target.x, target.y,
				target.z, 0.0F, 1.0F, 0.0F);
		eye.release();
		target.release();
	}

	@Override
	public void draw(final OpcodeHelper helper,
					 final ModelTransform2 transform, final int originX,
					 final int originZ, final float delta, final byte flag) {
		try {
			final ColorVector eye = ColorVector
					.copy(buffer.getViewPosition((byte) 35));
			eye.x -= (float) originX;
			eye.z -= (float) originZ;
			eye.y *= -1.0F;
			final ColorVector target = ColorVector.copy(anchor);
			target.x -= (float) originX;
			target.z -= (float) originZ;
			target.y *= -1.0F;
			transform.lookAt(eye.x, eye.y, eye.z, target.x,
					target.y, target.z, 0.0F, 1.0F, 0.0F);
			eye.release();
			target.release();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.n(" + ')');
		}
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
	public ColorVector getSprite(int flag) {
		try {
			return ColorVector.copy(anchor);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.h(" + ')');
		}
	}

	@Override
	public ColorVector getPivot() {
		return ColorVector.copy(anchor);
	}

	@Override
	public ColorVector getMask() {
		return ColorVector.copy(position);
	}

	@Override
	public ColorVector getFrame(int flag) {
		try {
			return ColorVector.copy(position);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.a(" + ')');
		}
	}

	@Override
	public void writeState(ByteBuffer2 in) {
		position.readFrom(in);
	}

	public void applyState(final Item item, int flag) {
		try {
			// Each item coordinate passes through its own multiplier before being stored as a
			// float.
			position.x = (float) (item.x * -225615565);
			position.y = (float) (item.y * -1595048173);
			position.z = (float) (item.z * -2070437997);
			// Only the first call, while anchor is still NaN, snaps anchor onto the position and
			// zeroes offset. Later calls move only position and leave anchor to updateView.
			if (Float.isNaN(anchor.x)) {
				anchor.copyFrom(position);
				offset.reset();
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(
					ex, "ajj.l(" + ')');
		}
	}

	static final void runStringOp(NpcDefinition npc,
			ModelList models, ScriptState state, int flag) {
		try {
			// Pops the top entry of the string stack as the argument.
			String arg = (String) state.stringStack[(state.objectStackSize -= 727162719)
					* -237077345];
			// When findSuffix returns non-null, the last character is dropped before parsing, so a
			// five-character argument is cut to its first four.
			if (ScriptParser.findSuffix(arg, state, (byte) 99) != null) {
				arg = arg.substring(0, arg.length() - 1);
			}

			npc.scriptArgs = XpTable.popScriptArgs(arg, state, (byte) 91);
			// Marks the definition as using scripts after its arguments are stored.
			npc.usesScripts = true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ajj.ll(" + ')');
		}
	}

}
