package unnamed;

/**
 * A camera effect channel (type DISABLED on the wire; made by ScriptStack.spawnSoundEffect): moves
 * the view along one axis or turns it about one, as its MapEdgeSettings type says (FIRST..THIRD
 * along x, y, z; FOURTH..SIXTH about x, y, z, the amount in radians). The amount fades linearly
 * from value to nothing over duration seconds; a duration of 0 or less holds it until the channel
 * is removed. Wire form (settled here, no file writes it): the type code byte, value and duration
 * as floats.
 */
public class ScaleChannel extends CameraEffectChannel {
	MapEdgeSettings settings;
	float value;
	float duration;
	float elapsed;

	ScaleChannel(int id, MapEdgeSettings settings, float value, float duration) {
		super(id);
		this.settings = settings;
		this.value = value;
		this.duration = duration;
	}

	ScaleChannel(int id, ByteBuffer2 buffer) {
		super(id);
		this.readFrom(buffer, (byte) 0);
	}

	/** The amount at the current time. */
	float amount() {
		if (this.duration <= 0.0F) {
			return this.value;
		}
		return this.elapsed >= this.duration ? 0.0F : this.value * (1.0F - this.elapsed / this.duration);
	}

	@Override
	public void setWeight(float seconds, byte unused) {
		this.elapsed += seconds;
	}

	@Override
	public void readFrom(ByteBuffer2 buffer, byte unused) {
		this.settings = LoaderState.fromCode(buffer.readUnsignedByte(-1570820490), 0);
		this.value = buffer.readFloat(-618003034);
		this.duration = buffer.readFloat(-618003034);
		this.elapsed = 0.0F;
	}

	@Override
	public void applyAt(OpcodeHelper helper, ModelTransform2 transform, Matrix4 matrix, int unused) {
		float amount = this.amount();
		if (amount == 0.0F) {
			return;
		}
		if (this.settings == MapEdgeSettings.FIRST) {
			transform.translate(amount, 0.0F, 0.0F);
		} else if (this.settings == MapEdgeSettings.SECOND) {
			transform.translate(0.0F, amount, 0.0F);
		} else if (this.settings == MapEdgeSettings.THIRD) {
			transform.translate(0.0F, 0.0F, amount);
		} else if (this.settings == MapEdgeSettings.FOURTH) {
			transform.rotate(1.0F, 0.0F, 0.0F, amount);
		} else if (this.settings == MapEdgeSettings.FIFTH) {
			transform.rotate(0.0F, 1.0F, 0.0F, amount);
		} else if (this.settings == MapEdgeSettings.SIXTH) {
			transform.rotate(0.0F, 0.0F, 1.0F, amount);
		}
	}
}
