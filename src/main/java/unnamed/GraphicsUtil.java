package unnamed;

/**
 * Screen redraw requests (WidgetHelper, after a sub-interface closed).
 */
public class GraphicsUtil {

	/** Marks every interface redraw slot dirty and asks for a full redraw, as ResourceIndex does after a resize. */
	static void redraw(int guard) {
		for (int index = 0; index < client.widgetDirty.length; index++) {
			client.widgetDirty[index] = true;
		}
		client.redrawAll = true;
	}
}
