package unnamed;

/**
 * Cutscene event: starts a camera shake on one axis, as the server's camera-shake packet does.
 * Record after the start time: axis (unsigned byte, 0..4), amplitude, jitter, frequency (unsigned
 * bytes), cycle (unsigned short).
 */
public class EffectVariant24 extends EffectBase {
	final int axis;
	final int amplitude;
	final int jitter;
	final int frequency;
	final int cycle;

	EffectVariant24(ByteBuffer2 buffer) {
		super(buffer);
		this.axis = buffer.readUnsignedByte(1);
		this.amplitude = buffer.readUnsignedByte(1);
		this.jitter = buffer.readUnsignedByte(1);
		this.frequency = buffer.readUnsignedByte(1);
		this.cycle = buffer.readUnsignedShort((byte) 1);
	}

	@Override
	public void applyParameter(int unused) {
		client.shakeEnabled[this.axis] = true;
		client.shakeJitter[this.axis] = this.jitter;
		client.shakeAmplitude[this.axis] = this.amplitude;
		client.shakeSpeed[this.axis] = this.frequency;
		client.shakeCycle[this.axis] = this.cycle;
	}

	@Override
	public void updateEffect() {
		this.applyParameter(0);
	}

	@Override
	public void resetEffect() {
		this.applyParameter(0);
	}
}
