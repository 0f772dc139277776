package unnamed;

/**
 * Holds the camera follow speed (read through -867885491).
 */
public class EffectVariant04 {
	static int speedScale;
	/** Where the pointer was over the hovered component (ClientController.cursorEntity) this tick. */
	static int cursorX;
	static int cursorY;

	/** A component lies under the pointer (x, y): the cursor shows it until the next tick clears it. */
	static void updateCursor(int x, int y, int guard) {
		cursorX = x;
		cursorY = y;
		client.cursorState = 1;
	}
}
