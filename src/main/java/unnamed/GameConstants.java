package unnamed;

/**
 * A stopwatch over Clock.now: the time since it was started. GameConstants.clock is started when
 * the client loads and gives the play time scripts ask for (ItemTypeRegistry); current is the one
 * the session reset drops (BufferedStreamWriter).
 */
public class GameConstants {
	static final GameConstants clock = new GameConstants();
	static GameConstants current;

	final long startTime = Clock.now(0);

	long elapsedMillis(int guard) {
		return Clock.now(guard) - this.startTime;
	}
}
