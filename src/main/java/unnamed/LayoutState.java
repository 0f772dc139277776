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
	/** The phrase's slot values, written by definition.writeSlots (ModelHolder.sendPacket, ClientOptions.sendScriptMessage). */
	int[] arguments;

	/** Draws the items under parent (InterfaceRenderer.drawItems; slot is the redraw slot, all when slot < 0). */
	static void update(NpcDefinition[] items, int parent, int x, int y, int width, int height, int parentWidth,
			int parentHeight, int slot, boolean all, byte guard) {
		InterfaceRenderer.drawItems(items, parent, x, y, width, height, parentWidth, parentHeight, slot, all);
	}

	/** The actor tick's slot facing step: each slot that faces its own way turns back toward the body. */
	static void refreshLayout(Actor actor, byte guard) {
		if (actor.slotYaws == null) {
			return;
		}
		for (int slot = 0; actor.slotYaws != null && slot < actor.slotYaws.length; ++slot) {
			actor.updateFacing(slot, -1, guard);
		}
	}
}
