package unnamed;

/**
 * The settings of the player's own clan (CLAN_SETTINGS_FULL / _DELTA without the guest flag; null
 * when the client holds none), which BaseWidget.pushSessionToken hands to a script; the login
 * resets clear it.
 */
public class SceneState {
	static PackedRecordTable sceneTexture;
	/** The group ActionSender.handleStatusChange hands on with its component; nothing sets it yet. */
	static ModelList current;
}
