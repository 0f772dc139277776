package unnamed;

/**
 * What the console's scene commands act on (OverlayData.handleCommand): when the area was last
 * rebuilt by command (kept multiplied by -3261159400052593983L as the command writes it), whether it
 * is to be rebuilt, and the scene element whose visibility command 9 toggles. No other file reads
 * them; the names are settled here.
 */
public class HostState {
	long lastTime;
	boolean dirty;
	final SceneEntry entry = new SceneEntry(null);

	/** The scene state the commands act on: this holder. */
	HostState getSceneState(int guard) {
		return this;
	}
}
