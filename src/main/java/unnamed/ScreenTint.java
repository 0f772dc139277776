package unnamed;

/**
 * The blue channel of the screen fade colour in force before the latest fade update; the fade
 * runs from it to client.fadeBlue.
 */
public class ScreenTint {
	// Stored scaled, as ClientStateSync writes it.
	static int previousFadeBlue;
}
