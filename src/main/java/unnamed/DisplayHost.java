package unnamed;

/**
 * Holds statics of the display: the camera's look-at tile x (its z is FileUtil.lookZ), the colour of
 * the hovered menu row and a value a script sets.
 */
public class DisplayHost {

	/** The x tile the camera looks at, read as lookX * 1476598331 (ErrorReport, OverlayData). */
	static int lookX;

	/** The RGB of the hovered menu row, read as highlightColor * -1810603777 (PeriodicUpdater). */
	static int highlightColor;



	/** The screen device a full-screen frame goes to, found on first use. */
	java.awt.GraphicsDevice device;
	/** The display mode before attachFrame changed it; close puts it back. */
	java.awt.DisplayMode savedMode;

	java.awt.GraphicsDevice getDevice() {
		if (this.device == null) {
			this.device = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		}
		return this.device;
	}

	/**
	 * The display modes of the screen, four ints each: width, height, bit depth and refresh rate
	 * (SoundPlayer.decodeBlocks reads them in that order).
	 */
	int[] readInts(int guard) {
		java.awt.DisplayMode[] modes = this.getDevice().getDisplayModes();
		int[] values = new int[modes.length << 2];
		for (int i = 0; i < modes.length; i++) {
			values[i << 2] = modes[i].getWidth();
			values[(i << 2) + 1] = modes[i].getHeight();
			values[(i << 2) + 2] = modes[i].getBitDepth();
			values[(i << 2) + 3] = modes[i].getRefreshRate();
		}
		return values;
	}

	/**
	 * Makes frame the full-screen window and switches to the given mode where the screen allows it
	 * (a refresh rate of 0 takes any).
	 */
	void attachFrame(java.awt.Frame frame, int width, int height, int bitDepth, int refreshRate, byte guard) {
		java.awt.GraphicsDevice screen = this.getDevice();
		if (this.savedMode == null) {
			this.savedMode = screen.getDisplayMode();
		}
		screen.setFullScreenWindow(frame);
		if (screen.isDisplayChangeSupported()) {
			screen.setDisplayMode(new java.awt.DisplayMode(width, height, bitDepth,
					refreshRate == 0 ? java.awt.DisplayMode.REFRESH_RATE_UNKNOWN : refreshRate));
		}
	}

	/** Leaves full screen and puts the display mode attachFrame replaced back. */
	void close(int guard) {
		java.awt.GraphicsDevice screen = this.getDevice();
		if (this.savedMode != null && screen.isDisplayChangeSupported()) {
			screen.setDisplayMode(this.savedMode);
		}
		this.savedMode = null;
		screen.setFullScreenWindow(null);
	}
}
