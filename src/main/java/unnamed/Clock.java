package unnamed;

/**
 * Wall-clock milliseconds that never run backwards: when the system clock is set back, the
 * difference is kept as an offset and added from then on.
 */
public class Clock {

	static long lastTime;

	static long correction;

	/** Set once the start-up widget reset has run. */
	static boolean initialized;

	/** Wave table the tone synth reads for shape 3, 2048 entries. */
	static int[] waveTable;

	/**
	 * The red channel of the screen fade colour in force before the latest fade update (stored
	 * scaled, as ClientStateSync writes it); the green one is StackOps.sharedCounter.
	 */
	static int previousFadeRed;

	public static synchronized long now(int guard) {
		long time = System.currentTimeMillis();
		if (time < lastTime) {
			correction += lastTime - time;
		}
		lastTime = time;
		return time + correction;
	}

	/**
	 * Keeps the camera angles PackedRecordTable's free camera has just moved in range: yaw wrapped
	 * into 0..16383 (a full turn, as the renderers mask it), pitch from 128 (the floor TileRotation
	 * holds it at) up to 4096, a quarter turn, looking straight down.
	 */
	static void refreshCamera(int guard) {
		client.cameraYaw &= 0x3fff;
		if (client.cameraPitch < 128) {
			client.cameraPitch = 128;
		} else if (client.cameraPitch > 4096) {
			client.cameraPitch = 4096;
		}
	}

	/** Brings the clock up to date, so a system clock set back during a long step is caught at once. */
	static void tick(int guard) {
		now(guard);
	}
}
