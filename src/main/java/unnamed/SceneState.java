package unnamed;

/**
 * The record table a script's session handler is attached to (BaseWidget.pushSessionToken); the
 * login resets clear it.
 */
public class SceneState {
	static PackedRecordTable sceneTexture;
	/** The group ActionSender.handleStatusChange hands on with its component; nothing sets it yet. */
	static ModelList current;
}
