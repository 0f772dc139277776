package unnamed;

/**
 * The server's model offset change of an item component (SET_COMPONENT_ITEM passes the item's
 * offsets and roll), the packet form of what the script object setter copies from the item
 * (GameTimer.applyComponentDefinition).
 */
public class ComponentOffsets {

	/**
	 * Sets the model's x and y offset (spriteOffsetY, spriteAngle) and its z rotation (morphStepB),
	 * kept multiplied as the script object setter stores them, and marks the component for redraw.
	 */
	static void setModelOffset(int componentId, int offsetX, int offsetY, int rotationZ, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.spriteOffsetY = offsetX * 1190395023;
		component.spriteAngle = offsetY * 1747589613;
		component.morphStepB = rotationZ * 1201859177;
		PlayerMover.invalidate(component, guard);
	}
}
