package unnamed;

/**
 * Cutscene event (code 4): plays a sound effect once through the shared sound manager, as the
 * server's sound packets do. Record after the start time: sound id (unsigned short), loops, volume
 * (unsigned bytes), delay (unsigned short).
 */
public class SoundEffectCue extends EffectBase {
	final int soundId;
	final int loops;
	final int volume;
	final int delay;

	SoundEffectCue(ByteBuffer2 buffer) {
		super(buffer);
		this.soundId = buffer.readUnsignedShort((byte) 1);
		this.loops = buffer.readUnsignedByte(1);
		this.volume = buffer.readUnsignedByte(1);
		this.delay = buffer.readUnsignedShort((byte) 1);
	}

	@Override
	public void applyParameter(int unused) {
		TrackedUpdater.cache.spawnEffectSafe(ScriptOps.EFFECT, this.soundId, this.loops, this.volume,
				MaskType.AREA.getMaskedBits(0), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 256, this.delay);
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
