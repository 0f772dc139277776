package unnamed;

/**
 * The server's on/off flag of a component (SET_COMPONENT_FLAG), the packet form of the script
 * flag setter (ScriptHandler.applyScriptFlags).
 */
public class ComponentFlags {

	/** Sets the component's isInteractive flag, as the script setter does, and marks it for redraw. */
	static void setFlag(int componentId, boolean flag, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (component == null) {
			return;
		}
		component.isInteractive = flag;
		PlayerMover.invalidate(component, guard);
	}
}
