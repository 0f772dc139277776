package unnamed;

/**
 * Cutscene event (code 11): ends the cutscene and tells the server (WorldDataLoader.requestExit),
 * which takes the sequence out of the running state. Record after the start time: keep effects
 * (unsigned byte, non-zero keeps the cutscene's effects and music running).
 */
public class SequenceEnd extends EffectBase {
	final boolean keepEffects;

	SequenceEnd(ByteBuffer2 buffer) {
		super(buffer);
		this.keepEffects = buffer.readUnsignedByte(1) != 0;
	}

	@Override
	public void applyParameter(int unused) {
		WorldDataLoader.requestExit(this.keepEffects);
	}

	@Override
	public void updateEffect() {
		WorldDataLoader.requestExitDelayed(this.keepEffects);
	}

	@Override
	public void resetEffect() {
		WorldDataLoader.requestExitDelayed(this.keepEffects);
	}
}
