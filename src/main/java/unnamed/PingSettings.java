package unnamed;

/**
 * The ping interval the server asks for in the game login reply; PingTask runs at it.
 */
public class PingSettings {
	// Stored scaled: read back as interval * -1317487565.
	static int interval;
}
