package unnamed;

/**
 * The text shown with the MESSAGE session state, the address last opened from a label, and the
 * vertical position of the open menu.
 */
public class StatusHolder {
	static String statusText;
	static String url;
	// Stored scaled: read back as menuY * -1227758455.
	static int menuY;
}
