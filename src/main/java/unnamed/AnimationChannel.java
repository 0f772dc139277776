/*
 * Base type for animation channels, each built with a frame count, filled from a ByteBuffer2
 * through the abstract read methods and applied to a model transform and matrix. decode picks the
 * concrete subclass from a ClientState2 value, and create and parse only forward to it.
 */
package unnamed;

public abstract class AnimationChannel extends LinkNode {

	public static int version;

	public final int frameCount;

	AnimationChannel(int frameCount) {
		try {
			this.frameCount = frameCount * 1244081731;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anm.<init>(").append(')').toString());
		}
	}

	public static AnimationChannel decode(int id, ClientState2 type, ByteBuffer2 buffer) {
		// DISABLED yields a ScaleChannel and ENABLED a MoveChannel; any other value, null
		// included, returns null, so callers must check the result.
		return type == ClientState2.DISABLED ? new ScaleChannel(id, buffer) : (ClientState2.ENABLED == type ? new MoveChannel(id, buffer) : null);
	}

	public abstract void setScale(float scale);

	public abstract void readDelta(ByteBuffer2 buffer);

	public abstract void setWeight(float weight, byte unused);

	public abstract void readFrom(ByteBuffer2 buffer, byte unused);

	public abstract void readRotation(ByteBuffer2 buffer);

	public static AnimationChannel create(int id, ClientState2 type, ByteBuffer2 buffer) {
		return decode(id, type, buffer);
	}

	public abstract void apply(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix);

	public abstract void applyAt(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix, int unused);

	public abstract void readScale(ByteBuffer2 buffer);

	public abstract void readTranslation(ByteBuffer2 buffer);

	public static AnimationChannel parse(int id, ClientState2 type, ByteBuffer2 buffer) {
		return decode(id, type, buffer);
	}
}
