package unnamed;

/**
 * The server's z rotation of a model component (SET_COMPONENT_ANGLE and _SMALL).
 */
public class ComponentModelView {

	/**
	 * Sets the model's z rotation (morphStepB, kept multiplied as ComponentOffsets and the script
	 * object setter store it) and marks the component for redraw.
	 */
	static void setAngle(int componentId, int angle, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (component == null) {
			return;
		}
		component.morphStepB = angle * 1201859177;
		PlayerMover.invalidate(component, guard);
	}
}
