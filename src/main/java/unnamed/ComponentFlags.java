package unnamed;

/**
 * The server's on/off flag of a component (SET_COMPONENT_FLAG). Its call has the form of the kind-23 flag
 * record RecycledNode.setFlag (int, boolean, int; SET_COMPONENT_HIDDEN's byte-guarded form is kind 22's,
 * ModelLoader2.setWidgetFlag), and kind 23 is the kind the script setter CollisionSweep.applyStackFlag reports
 * (KeyframeTrack.playEffect): the packet sets that setter's flag.
 */
public class ComponentFlags {

	/** Sets the component's flag the script setter CollisionSweep.applyStackFlag sets, and marks it for redraw. */
	static void setFlag(int componentId, boolean flag, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (component == null) {
			return;
		}
		component.targetable = flag;
		PlayerMover.invalidate(component, guard);
	}
}
