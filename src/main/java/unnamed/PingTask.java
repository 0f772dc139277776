package unnamed;

/**
 * The keep-alive beat a lobby or game login reply starts, at the interval that reply gives
 * (PingSettings.interval, in milliseconds). Each reply starts a new task in TaskHolder.renderer;
 * an older task sees it has been replaced and ends. Every beat stores the time in lastPing,
 * which the session resets clear to 0.
 */
public class PingTask implements Runnable {
	/** Time of the latest beat of the current task (Clock.now), 0 after a reset. */
	static volatile long lastPing;

	final int interval;

	PingTask(int interval) {
		this.interval = interval;
	}

	public void run() {
		// An interval of 0 or less means the server asked for no beat.
		if (this.interval <= 0) {
			return;
		}
		while (TaskHolder.renderer == this) {
			try {
				Thread.sleep(this.interval);
			} catch (InterruptedException e) {
				return;
			}
			if (TaskHolder.renderer != this) {
				return;
			}
			lastPing = Clock.now(0);
		}
	}
}
