package unnamed;

/**
 * Holds the vertical offset of the tooltip box, stored multiplied; read it as
 * layoutY * 1192079271.
 */
public class LayoutState {
	static int layoutY;

	/** The selected menu entry whose id SessionManager.findHoveredSlotId reports (null: none). */
	static TimedConfig selected;

	// A chat payload record (LoaderState.readRecord): the phrase id, stored times 2111050405
	// (read back with 1385530669), and the phrase it names.
	int id;
	GroupDefinition definition;
	/** The phrase's slot values, written by definition.writeSlots (ModelHolder/ClientOptions.sendPacket). */
	int[] arguments;

	/** Draws the items under parent (InterfaceRenderer.drawItems; slot is the redraw slot, all when slot < 0). */
	static void update(NpcDefinition[] items, int parent, int x, int y, int width, int height, int parentWidth,
			int parentHeight, int slot, boolean all, byte guard) {
		InterfaceRenderer.drawItems(items, parent, x, y, width, height, parentWidth, parentHeight, slot, all);
	}
}
