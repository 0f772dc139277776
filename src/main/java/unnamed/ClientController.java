package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Moves the client between its states and draws the plain loading bar used while no loading
 * screen can be shown.
 */
public class ClientController {
	static ClientController instance;
	static BaseComponent cursorEntity;
	/**
	 * Vertical offsets of the icons in the interface hover text, one per icon (GameUtil, passed
	 * to Font2.drawWrapped as its iconOffsets). Nothing sets them yet: null draws every icon on
	 * the baseline, as the other drawTextBox callers do.
	 */
	static int[] loadProgress;

	/**
	 * Makes state the client's state; every loop reads it back through client.gameState.
	 */
	static void setClientState(int state, byte guard) {
		client.gameState = state * -2120897413;
	}

	/**
	 * Draws a 304x34 bar in the middle of the canvas: the border, the filled part for percent and
	 * the text centred on it. Nothing is drawn while the canvas has no graphics.
	 */
	static void drawLoadingBar(int percent, String text, Color bar, Color border, Color textColor, int guard) {
		if (ClientHolder.canvas == null) {
			return;
		}
		Graphics g = ClientHolder.canvas.getGraphics();
		if (g == null) {
			return;
		}
		try {
			int width = ClientHolder.canvas.getWidth();
			int height = ClientHolder.canvas.getHeight();
			int x = width / 2 - 152;
			int y = height / 2 - 18;
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width, height);
			g.setColor(border);
			g.drawRect(x, y, 303, 33);
			g.setColor(bar);
			g.fillRect(x + 2, y + 2, percent * 3, 30);
			g.setColor(Color.BLACK);
			g.drawRect(x + 1, y + 1, 301, 31);
			g.fillRect(x + 2 + percent * 3, y + 2, 300 - percent * 3, 30);
			if (text != null) {
				FontMetrics metrics = g.getFontMetrics();
				g.setColor(textColor);
				g.drawString(text, (width - metrics.stringWidth(text)) / 2, y + 22);
			}
		} finally {
			g.dispose();
		}
	}
}
