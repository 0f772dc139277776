package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A world map area: the parts of the game world it shows, each a rectangle of tiles on one plane
 * drawn on the map at an offset. Maps game tile coordinates to the area's map coordinates.
 */
public class WorldMapArea {

	/** One shown part: plane, the tile rectangle (inclusive) and the map offset added to it. */
	static final class Section {
		final int plane;
		final int minX;
		final int minY;
		final int maxX;
		final int maxY;
		final int offsetX;
		final int offsetY;

		Section(int plane, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY) {
			this.plane = plane;
			this.minX = minX;
			this.minY = minY;
			this.maxX = maxX;
			this.maxY = maxY;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}

	final List<Section> sections = new ArrayList<>();

	/**
	 * Maps the tile into the area: true with out[0..2] = plane, map x, map y when a section holds
	 * it; false, out untouched, when none does.
	 */
	boolean mapCoordinates(int plane, int x, int y, int[] out, int guard) {
		for (Section section : this.sections) {
			if (section.plane == plane && x >= section.minX && x <= section.maxX && y >= section.minY && y <= section.maxY) {
				out[0] = plane;
				out[1] = x + section.offsetX;
				out[2] = y + section.offsetY;
				return true;
			}
		}
		return false;
	}
}
