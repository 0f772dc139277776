package unnamed;

/**
 * The alpha channel of the screen fade colour in force before the latest fade update; the fade
 * runs from it to client.fadeAlpha between client.fadeStartCycle and client.fadeEndCycle.
 */
public class SceneFade {
	// Stored scaled, as ClientStateSync writes it.
	static int previousFadeAlpha;
}
