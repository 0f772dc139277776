package unnamed;

/**
 * The server's label change of a component (SET_COMPONENT_LABEL and _ALT).
 */
public class ComponentLabels {

	/** Sets the component's label; only a different label is stored and redrawn. */
	static void setLabel(int componentId, String text, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (component != null && !text.equals(component.label)) {
			component.label = text;
			PlayerMover.invalidate(component, guard);
		}
	}
}
