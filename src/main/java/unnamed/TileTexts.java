package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Texts shown at a tile for a while (the zone update LOC_ACTION and the cutscene text effect,
 * SpawnEffect): each keeps its plane, tile, height, colour and the cycle it ends at. A text whose
 * time is up is dropped when the next one is added. Nothing in the tree draws them yet.
 */
public class TileTexts {
	static final ArrayList<TileTexts> texts = new ArrayList<TileTexts>();

	final int plane;
	final int x;
	final int y;
	final int height;
	final int endCycle;
	final int colour;
	final String text;

	TileTexts(int plane, int x, int y, int height, int endCycle, int colour, String text) {
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.height = height;
		this.endCycle = endCycle;
		this.colour = colour;
		this.text = text;
	}

	/** Shows text at tile (x, y) on plane, height units up, in colour for duration cycles. */
	static void add(int plane, int x, int y, int height, int duration, int colour, String text, int guard) {
		int now = client.cycle;
		for (Iterator<TileTexts> it = texts.iterator(); it.hasNext();) {
			if (it.next().endCycle <= now) {
				it.remove();
			}
		}
		texts.add(new TileTexts(plane, x, y, height, now + duration, colour, text));
	}
}
