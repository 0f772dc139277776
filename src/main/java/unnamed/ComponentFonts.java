package unnamed;

/**
 * The server's font change of a text component (SET_COMPONENT_FONT).
 */
public class ComponentFonts {

	/**
	 * Sets the component's font (animSeqId, as the text decode and the one-int script setter
	 * WeakIdentityMap.updatePlayerState keep it) and marks it for redraw.
	 */
	static void setFont(int componentId, int fontId, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.animSeqId = fontId * -1417793479;
		PlayerMover.invalidate(component, guard);
	}
}
