package unnamed;

/**
 * A stopwatch: the time since its start. GameConstants.clock runs from the start of the client
 * (the JVM's start time, so it does not depend on when this class is first used) and gives the
 * play time scripts ask for (ItemTypeRegistry).
 */
public class GameConstants {
	static final GameConstants clock = new GameConstants(
			java.lang.management.ManagementFactory.getRuntimeMXBean().getStartTime());

	final long startTime;

	GameConstants(long startTime) {
		this.startTime = startTime;
	}

	long elapsedMillis(int guard) {
		return System.currentTimeMillis() - this.startTime;
	}
}
