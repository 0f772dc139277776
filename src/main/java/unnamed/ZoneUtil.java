package unnamed;

/**
 * Draws a menu row that stands for a group of entries (PeriodicUpdater, grouped layout): the
 * group's label with a marker at the right edge for the submenu it opens.
 */
public class ZoneUtil {

	/** As MenuRowRenderer.drawRow; a group of more than one entry is always eligible for the highlight. */
	static void drawGroupRow(int mouseX, int mouseY, int menuX, int menuY, int menuWidth, int menuHeight, int rowY,
			NodeCache group, Font2 font, ArrayUtil metrics, int textColour, int highlightColour, int guard) {
		boolean hovered = mouseX > menuX && mouseX < menuX + menuWidth
				&& mouseY > rowY - -1649229601 * metrics.ascent - 1 && mouseY < rowY + 2052964617 * metrics.descent;
		int colour = hovered ? highlightColour : textColour;
		font.drawString(group.label, menuX + 3, rowY, colour, -1, guard);
		font.drawStringRight(">", menuX + menuWidth - 3, rowY, colour, -1, guard);
	}
}
