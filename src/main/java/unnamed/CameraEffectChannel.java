package unnamed;

/**
 * The camera effect channels' shared forms (ScaleChannel, MoveChannel): every read form reads the
 * channel's whole state with readFrom, setScale advances time as setWeight does, and apply draws
 * as applyAt does.
 */
public abstract class CameraEffectChannel extends AnimationChannel {

	CameraEffectChannel(int id) {
		super(id);
	}

	@Override
	public void setScale(float seconds) {
		this.setWeight(seconds, (byte) 0);
	}

	@Override
	public void readDelta(ByteBuffer2 buffer) {
		this.readFrom(buffer, (byte) 0);
	}

	@Override
	public void readRotation(ByteBuffer2 buffer) {
		this.readFrom(buffer, (byte) 0);
	}

	@Override
	public void readScale(ByteBuffer2 buffer) {
		this.readFrom(buffer, (byte) 0);
	}

	@Override
	public void readTranslation(ByteBuffer2 buffer) {
		this.readFrom(buffer, (byte) 0);
	}

	@Override
	public void apply(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix) {
		this.applyAt(helper, transform, matrix, 0);
	}
}
