package unnamed;

import java.awt.Canvas;

/**
 * Makes the toolkit the client draws with. Type 0 is the software toolkit, drawn into a pixel
 * buffer the size of the canvas; any other type is the OpenGL toolkit.
 */
public class GraphicsFactory {

	public static Graphics2 createDisplay(int type, Canvas canvas, LocDefinitionTable table, LightingSource lighting,
			FileStore2 files, int multiSampling, byte guard) {
		if (type == 0) {
			return MapHints.createRenderer(canvas, table, lighting, canvas.getWidth(), canvas.getHeight(), guard);
		}
		return RendererFactory.createRenderer(canvas, table, lighting, files, multiSampling);
	}
}
