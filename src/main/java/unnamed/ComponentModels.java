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
	 * read them, and drops the earlier model's part overrides; then marks the component for redraw.
	 */
	static void setModel(int componentId, int type, int id, int extra, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.shadowLevel = type * -1708237755;
		component.interactionId = id * -101472897;
		component.modelFrame = extra * 756340003;
		// The part overrides a script op made for the earlier model (renderContext) are dropped, as the script's
		// NPC-head setter (SceneLoader.resetVisualState) drops them: they belong to that model's definition.
		component.renderContext = null;
		PlayerMover.invalidate(component, guard);
	}
}
