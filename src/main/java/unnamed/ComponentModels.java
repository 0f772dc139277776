package unnamed;

/**
 * The server's model change of a model component (SET_COMPONENT_MODEL and the player, NPC, object
 * and head variants).
 */
public class ComponentModels {

	/**
	 * Sets the component's model source: type (shadowLevel, the kind getModel dispatches on), id
	 * (interactionId) and the extra value (modelFrame, which getModel passes for the player-head kind
	 * and which stays -1 when unused), each kept multiplied as getModel and the script model setters
	 * read them; then marks the component for redraw.
	 */
	static void setModel(int componentId, int type, int id, int extra, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.shadowLevel = type * -1708237755;
		component.interactionId = id * -101472897;
		component.modelFrame = extra * 756340003;
		PlayerMover.invalidate(component, guard);
	}
}
