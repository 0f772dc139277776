package unnamed;

/**
 * The window mode in use (fixed, resizable or full screen), an EntryType whose id the presets
 * store in the screenSize option.
 */
public class WindowModes {
	static EntryType active;
}
