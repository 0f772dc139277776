// Stand-in: the interface renderer (drawing a group's components into a clip rectangle) is not in the tree; nothing is drawn.
package unnamed;

/**
 * Draws interface components: the entries of items whose parent is parent, inside a clip rectangle,
 * offset by the group's position. The two forms are the ones callers use: client.renderWidgetGroup
 * (a group's items and its clip rectangle: Actor's attached interface, ObjectDefinition5) and
 * LayoutState.update (items, parent, the bounds, and the redraw slot: Actor, ScriptStack). The stand-in
 * keeps only the redraw bookkeeping: a drawn slot (every slot when all is set) is no longer dirty.
 */
public class InterfaceRenderer {

	static void drawGroup(ModelList group, NpcDefinition[] items, int parent, int x, int y, int width, int height,
			int clipLeft, int clipTop, int clipRight, int clipBottom) {
	}

	static void drawItems(NpcDefinition[] items, int parent, int x, int y, int width, int height, int parentWidth,
			int parentHeight, int slot, boolean all) {
		if (all) {
			for (int index = 0; index < client.widgetDirty.length; ++index) {
				client.widgetDirty[index] = false;
			}
		} else if (slot >= 0 && slot < client.widgetDirty.length) {
			client.widgetDirty[slot] = false;
		}
	}
}
