package unnamed;

/**
 * The server's item change of a component (SET_COMPONENT_ITEM), the packet form of the script
 * object setter (GameTimer.applyComponentDefinition).
 */
public class ComponentObjects {

	/**
	 * Sets the item the component shows: an id of -1 clears it (model kind 1 with no model, no item),
	 * as the script setter does; any other id goes to index and the amount to regionY (both kept
	 * multiplied as the item sprite lookup reads them). The model angles and offsets are set by the
	 * packet's following calls. The component is then marked for redraw.
	 */
	static void setItem(int componentId, int itemId, int amount, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (itemId == -1) {
			component.shadowLevel = -1708237755;
			component.interactionId = 101472897;
			component.index = -295093079;
		} else {
			component.index = itemId * 295093079;
			component.regionY = amount * 1236861403;
		}
		PlayerMover.invalidate(component, guard);
	}
}
