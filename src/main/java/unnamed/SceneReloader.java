package unnamed;

/**
 * Follows a change of the player's plane (LocType.checkClientState).
 */
public class SceneReloader {

	/** Takes ClientVars.plane as the shown plane (client.currentState) and redraws the whole screen. */
	static void reload(byte guard) {
		client.currentState = ClientVars.plane * 1613935135 * -1733631479;
		GraphicsUtil.redraw(guard);
	}
}
