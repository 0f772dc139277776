package unnamed;

/**
 * The server's object change of a component (SET_COMPONENT_OBJECT): the packet form of the script
 * object setter (GameTimer.applyComponentDefinition), with the sprite mode the server sends.
 */
public class ComponentUpdates {

	/**
	 * Shows count of objectId in the component: the item id and amount, the item's model angles,
	 * offsets and zoom (zoom rescaled by the component's base width, else its base height, as the
	 * script setter does) and the sprite mode, all kept multiplied as the script setter stores them;
	 * then marks the component for redraw.
	 */
	static void setObject(int componentId, int mode, int objectId, int count, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.index = objectId * 295093079;
		component.regionY = count * 1236861403;
		SpriteSpec item = ObjectTypeTable.defs.getDefinition(objectId, guard);
		component.morphSeedE = 1566799621 * item.angleX;
		component.morphStepA = 584843737 * item.pitch;
		component.morphStepB = 694016065 * item.angleZ;
		component.spriteOffsetY = 1515742979 * item.offsetX;
		component.spriteAngle = 1523876259 * item.offsetZ;
		component.morphStepC = 1122821569 * item.zoom;
		component.layer = mode * 1107262981;
		if (-460703243 * component.morphCountA > 0) {
			component.morphStepC = -987461375 * (component.morphStepC * 1703862304 / (-460703243 * component.morphCountA));
		} else if (component.sizeZ * -354734303 > 0) {
			component.morphStepC = -987461375 * (component.morphStepC * 1703862304 / (component.sizeZ * -354734303));
		}
		PlayerMover.invalidate(component, guard);
	}
}
