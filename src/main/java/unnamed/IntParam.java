package unnamed;

/**
 * An int value held in a hash table node (an int param). The value is kept multiplied and read
 * back through 1732386047.
 */
public class IntParam extends AbstractEngine {
	int value;

	IntParam(int value) {
		this.value = value * 1551164159;
	}

	/**
	 * Places a component inside a parent of the given size (SpriteSpec.updateWidgetOverlay,
	 * Renderer.updateSprites), after Painter2.resize has fixed its size. The base position is
	 * priority (x) and sizeY (y), each with a mode 0..5 (mapFlagsC, mapFlagsD) as the set-position
	 * op clamps them. The modes are not shown by any file and are settled here: 0 from the
	 * parent's left/top edge, 1 centred plus the base, 2 from the right/bottom edge, and 3..5 the
	 * same three with the base taken in 1/16384ths of the parent's size.
	 */
	static void reposition(NpcDefinition component, int parentWidth, int parentHeight, int guard) {
		component.layoutX = place(component.priority * -1062749087, component.mapFlagsC, parentWidth,
				component.tileX * 2003669791);
		component.layoutY = place(component.sizeY * -1919529761, component.mapFlagsD, parentHeight,
				component.tileY * 218097133);
	}

	private static int place(int base, int mode, int parentSize, int size) {
		if (mode >= 3) {
			base = parentSize * base >> 14;
			mode -= 3;
		}
		if (mode == 1) {
			return (parentSize - size) / 2 + base;
		}
		if (mode == 2) {
			return parentSize - size - base;
		}
		return base;
	}
}
