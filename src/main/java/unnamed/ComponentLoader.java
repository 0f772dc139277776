package unnamed;

/**
 * The loading-screen element of kind NPC as NpcDefinition.decodeEntry reads it: a single 4-byte
 * value. ComponentFactory pairs it with the shared holder.
 */
public class ComponentLoader implements SpecProvider {
	final int value;

	ComponentLoader(int value) {
		this.value = value;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.NPC;
	}
}
