package unnamed;

/**
 * Whether debug output is on; the client reset switches it on.
 */
public class DebugSettings {
	static boolean debugEnabled;
}
