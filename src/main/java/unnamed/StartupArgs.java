package unnamed;

/**
 * Holds when the next performance report is due (ClientState2): written as time *
 * 750549342736873237L, read back multiplied by -7324919637938429891L; 0 until the first report.
 * Also the "b12_full" font the font cache loads (MapHints, AnimatedActor).
 */
public class StartupArgs {

	static long nextReportTime;

	/** The ping of the current world that the next performance report carries; null between reports. */
	static NamedValue pingRequest;

	static Font2 labelFont;

	/** Which "--> " line of the console log ComponentDef.selectDebugLine picks (read x-91384997); 0 clears. */
	static int lineTarget;

	/** The console line ComponentDef.selectDebugLine picked, without its prompt. */
	static String selectedLine;

	/** Where the 3D viewport of this frame starts on the screen (WorldSelector sets it each frame). */
	static int viewportOriginX;
	static int viewportOriginY;

	static void setViewportOrigin(int x, int y, int guard) {
		viewportOriginX = x;
		viewportOriginY = y;
	}
}
