package unnamed;

/**
 * The overlay the server puts over the chatbox (SET_OVERLAY): its id and the value it shows;
 * both -1 when the server removes it (id byte 255).
 */
public class ChatboxOverlay {

	static int overlayId = -1;

	static int value = -1;

	/** Shows the overlay with its value, replacing any shown one; -1 removes it. */
	static void show(int id, int shownValue, int guard) {
		overlayId = id;
		value = id == -1 ? -1 : shownValue;
		client.redrawAll = true;
	}
}
