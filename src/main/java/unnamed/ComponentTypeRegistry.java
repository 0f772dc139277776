package unnamed;

/**
 * The loading-screen element kinds in the order their indices are written.
 */
public class ComponentTypeRegistry {

	static AssetLoader[] getLoadingTypes(int guard) {
		return new AssetLoader[] {AssetLoader.NPC, AssetLoader.SPRITE, AssetLoader.NAME, AssetLoader.RENDER,
				AssetLoader.SERVER, AssetLoader.RECORD, AssetLoader.EFFECT, AssetLoader.MODEL, AssetLoader.MASK,
				AssetLoader.TONE, AssetLoader.QUEUE};
	}
}
