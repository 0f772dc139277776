package unnamed;

/**
 * The server's model view change of a model component (SET_COMPONENT_MODEL_ANGLES, and the item
 * packet's angles from the item's definition).
 */
public class ComponentAngles {

	/**
	 * Sets the model's x and y rotation and zoom (morphSeedE, morphStepA, morphStepC: the fields the
	 * model block decodes and the script object setter copies an item's angleX, pitch and zoom into,
	 * kept multiplied the same way) and marks the component for redraw.
	 */
	static void setModelAngles(int componentId, int rotationX, int rotationY, int zoom, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.morphSeedE = rotationX * 1079698547;
		component.morphStepA = rotationY * -2105958049;
		component.morphStepC = zoom * -987461375;
		PlayerMover.invalidate(component, guard);
	}
}
