package unnamed;

/**
 * The record table a script's session handler is attached to (BaseWidget.pushSessionToken); the
 * login resets clear it.
 */
public class SceneState {
	static PackedRecordTable sceneTexture;
}
