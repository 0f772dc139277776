package unnamed;

import java.util.ArrayDeque;

/**
 * Texts a world-map view draws over its elements once they are drawn (Runtime.textA for the map,
 * textB for the overview; Runtime.activeText is the one being filled).
 */
public class MapTextQueue {
	final ArrayDeque<Object[]> entries = new ArrayDeque<>();

	void add(Font2 font, String text, int x, int y, int colour) {
		this.entries.addLast(new Object[] { font, text, x, y, colour });
	}

	/** Draws and drops the queued texts, at most max of them; the rest wait for the next call. */
	void processQueue(int max, byte guard) {
		for (int i = 0; i < max && !this.entries.isEmpty(); ++i) {
			Object[] e = this.entries.removeFirst();
			if (e[0] != null) {
				((Font2) e[0]).drawString((String) e[1], (Integer) e[2], (Integer) e[3], (Integer) e[4], -1, 0);
			}
		}
	}
}
