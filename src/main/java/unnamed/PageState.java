package unnamed;

/**
 * The world a connection goes to: its id (kept multiplied, read through -1413888621), host name
 * and the two ports derived from the id. Also holds the camera follow step (tickDelta) and the
 * counters cleared at login.
 */
public class PageState {
	int worldId;
	String text;
	int primaryPort;
	int secondaryPort;

	static int tickDelta;
	static int resetCounter;
	static int count;
}
