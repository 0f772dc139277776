package unnamed;

/**
 * The server's sprite change of a graphic component (SET_COMPONENT_SPRITE).
 */
public class ComponentSprites {

	/**
	 * Sets the component's sprite id (modelIdA, kept multiplied: read back through 1977867215, as the
	 * loading step's sprite check and the script getter read it) and marks it for redraw.
	 */
	static void set(int componentId, int spriteId, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.modelIdA = spriteId * -232043729;
		PlayerMover.invalidate(component, guard);
	}
}
