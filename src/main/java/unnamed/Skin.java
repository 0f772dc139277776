package unnamed;

/**
 * A sky box made by the toolkit from a texture id. The scene settings hold one and hand it to
 * the toolkit, which draws it behind the scene.
 */
public abstract class Skin {

	/** Hands the shared sky box (SceneTiles.skyTexture) to the active toolkit again (the refresh script op). */
	static void refresh(int guard) {
		if (SceneBase.activeCache != null) {
			SceneBase.activeCache.setSkin(SceneTiles.skyTexture);
		}
	}
}
