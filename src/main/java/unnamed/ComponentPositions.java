package unnamed;

/**
 * The server's move of a component inside its parent (SET_COMPONENT_POSITION).
 */
public class ComponentPositions {

	/**
	 * Sets the component's x and y (priority and sizeY, the two signed shorts the decoder reads after
	 * the content type; kept multiplied as the script position setter stores them), marks it for
	 * redraw and places it (and a layer's children) again. Its position modes stay as they are.
	 */
	static void setPosition(int componentId, int x, int y, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.priority = x * -2132285535;
		component.sizeY = y * 1200123679;
		PlayerMover.invalidate(component, guard);
		// Placed again in its parent, as the script position setter does (TrackedUpdater.applyMovement).
		ModelList group = KeyCodec.groups[componentId >>> 16];
		SpriteSpec.updateWidgetOverlay(group, component, guard);
		if (0 == component.definitionType * -93945175) {
			SpawnTarget.drawWidgetGroup(group, component, false, guard);
		}
	}
}
