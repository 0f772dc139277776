package unnamed;

/**
 * Holds statics of the display: the camera's look-at tile x (its z is FileUtil.lookZ), the colour of
 * the hovered menu row, a counter the resets clear and a value a script sets.
 */
public class DisplayHost {

	/** The x tile the camera looks at, read as lookX * 1476598331 (ErrorReport, OverlayData). */
	static int lookX;

	/** The RGB of the hovered menu row, read as highlightColor * -1810603777 (PeriodicUpdater). */
	static int highlightColor;

	/** Cleared by the login and game resets. */
	static int displayCount;

	/** Set by SettingsStore's script op as value * -30761217. */
	static int layoutValue;
}
