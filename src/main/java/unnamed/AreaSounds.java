package unnamed;

/**
 * The server's volume for the secondary sound channel (SET_AREA_SOUND_VOLUME): the voice bus, the
 * one bus the other volume packets leave alone and the one PLAY_SOUND_SECONDARY plays on.
 */
public class AreaSounds {

	/** Sets the voice bus level, in the 1/65536 steps of ProjectileManager.applyScale. */
	static void setVolume(int volume, short guard) {
		if (TrackedUpdater.cache != null) {
			TrackedUpdater.cache.applyScale(BlendTier.VOICE.computeHash(0), volume, (byte) 0);
		}
	}
}
