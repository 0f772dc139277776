package unnamed;

/**
 * The count ErrorReport.pushSetting pushes after queueing its text, and the limit
 * ScriptHandler.pushCachedShortValue reads the short table back to (the same field: both read it
 * through 1349750371). Nothing in the tree stores it, so it keeps its initial 0.
 */
public class FlagResult {
	static int lastValue;
}
