package unnamed;

/**
 * Draws the loading screen on its own thread while the start-up loader runs. The loader reports
 * the stage, its text and percent through update, and hands over loading screens through enqueue;
 * a screen replaces the shown one once that one has been up long enough. Until the loader hands
 * one over, the applet-configured LoadingScreen is drawn.
 */
public class Worker implements Runnable {

	/** When the current stage started, in Clock.now milliseconds. */
	long stageStart;

	/** The stage label. */
	String label;

	/** The label with the percent appended when the stage shows one; this is what is drawn. */
	String statusText;

	int percent;

	KeyType stage;

	/** The screen being drawn, and the one handed over to follow it. */
	Controllable current;

	Controllable next;

	/** Set to ask for the whole screen to be drawn again on the next frame. */
	boolean redraw = true;

	volatile boolean stopped;

	synchronized void update(long stageStart, String label, String statusText, int percent, KeyType stage, int guard) {
		this.stageStart = stageStart;
		this.label = label;
		this.statusText = statusText;
		this.percent = percent;
		this.stage = stage;
	}

	/**
	 * True when another screen can be handed over: none is waiting and the one shown, if any, has
	 * been up long enough.
	 */
	synchronized boolean isReady(int guard) {
		return null == next && (null == current || current.isExpired(Clock.now(0)));
	}

	synchronized void enqueue(Controllable screen, byte guard) {
		next = screen;
	}

	/** Asks for a full redraw on the next frame. */
	synchronized void pause(int guard) {
		redraw = true;
	}

	/** Ends the drawing loop; the caller joins the thread. */
	void stop(int guard) {
		stopped = true;
	}

	synchronized int getPercentage(int guard) {
		return percent;
	}

	synchronized String getStatusText(int guard) {
		return statusText;
	}

	/** When the current stage started, in Clock.now milliseconds. */
	synchronized long getStageStartTime(byte guard) {
		return stageStart;
	}

	synchronized KeyType getStage(int guard) {
		return stage;
	}

	/** The percent the current stage ends at; the reported percent while no stage is known. */
	synchronized int getTargetProgress(byte guard) {
		return null == stage ? percent : stage.endPercent * -1650684309;
	}

	@Override
	public void run() {
		Controllable fallback = new LoadingScreen();
		while (!stopped) {
			Controllable screen;
			boolean full;
			synchronized (this) {
				if (null != next && (null == current || current.isExpired(Clock.now(0)))) {
					if (null != current) {
						current.stop();
					}
					current = next;
					next = null;
					current.start();
					redraw = true;
				}
				screen = null != current ? current : fallback;
				full = redraw;
				redraw = false;
			}
			screen.setVisible(full, (short) 0);
			try {
				Thread.sleep(20L);
			} catch (InterruptedException ex) {
				// A wake-up only shortens the pause before the next frame.
			}
		}
		synchronized (this) {
			if (null != current) {
				current.stop();
			}
		}
	}
}
