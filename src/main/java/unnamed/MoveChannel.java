package unnamed;

/**
 * A camera effect channel (type ENABLED on the wire; made by ConfigCache.pushFloatValue): turns the
 * view about its forward axis by value radians (a roll) while the channel is held. Wire form
 * (settled here, no file writes it): value as a float.
 */
public class MoveChannel extends CameraEffectChannel {
	float value;

	MoveChannel(int id, float value) {
		super(id);
		this.value = value;
	}

	MoveChannel(int id, ByteBuffer2 buffer) {
		super(id);
		this.readFrom(buffer, (byte) 0);
	}

	/** The roll holds its angle; time changes nothing. */
	@Override
	public void setWeight(float seconds, byte unused) {
	}

	@Override
	public void readFrom(ByteBuffer2 buffer, byte unused) {
		this.value = buffer.readFloat(-618003034);
	}

	@Override
	public void applyAt(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix, int unused) {
		if (this.value != 0.0F) {
			transform.rotate(0.0F, 0.0F, 1.0F, this.value);
		}
	}
}
