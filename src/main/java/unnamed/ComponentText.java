package unnamed;

/**
 * The server's text change of a component (SET_COMPONENT_TEXT).
 */
public class ComponentText {

	/**
	 * Sets the component's text (examineText, the string a text component decodes) as the script
	 * setter does (ModelData.setDisplayName): only a different text is stored and redrawn.
	 */
	static void set(int componentId, String text, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (!text.equals(component.examineText)) {
			component.examineText = text;
			PlayerMover.invalidate(component, guard);
		}
	}
}
