package unnamed;

/**
 * The loading-screen element kinds in the order their indices are written.
 */
public class ComponentTypeRegistry {

	/** The value WidgetGroup.pushBaseValue pushes; stored times -64213409, read with 1130868127. No writer is in the tree. */
	static int baseValue;

	static AssetLoader[] getLoadingTypes(int guard) {
		return new AssetLoader[] {AssetLoader.NPC, AssetLoader.SPRITE, AssetLoader.NAME, AssetLoader.RENDER,
				AssetLoader.SERVER, AssetLoader.RECORD, AssetLoader.EFFECT, AssetLoader.MODEL, AssetLoader.MASK,
				AssetLoader.TONE, AssetLoader.QUEUE};
	}
}
