package unnamed;

/**
 * Stand-in: video playback. The maker's video decoder is a device not had here; no video is ever
 * open, so there is nothing for the tick to advance.
 */
public class UniVideo {
	/** Advances every open video by one tick (StateCode.flush). */
	static void tickAll(int guard) {
	}
}
