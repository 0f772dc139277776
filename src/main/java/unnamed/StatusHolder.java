package unnamed;

/**
 * The text shown with the MESSAGE session state, the address last opened from a label, and the
 * vertical position of the open menu.
 */
public class StatusHolder extends AbstractVarAccessor {
	static String statusText;
	static String url;
	// Stored scaled: read back as menuY * -1227758455.
	static int menuY;

	/**
	 * The frame of a menu box drawn by MapHints.drawLabelBar: its outline and the line under the
	 * title band (headerHeight high), in the menu's text colour.
	 */
	static void drawBorder(Graphics2 graphics, int x, int y, int width, int height, int headerHeight, int guard) {
		int colour = -1877852729 * Settings.textColor | 0xFF000000;
		graphics.drawRect(x, y, width, height, colour, 1);
		graphics.drawHorizontalLine(x, y + headerHeight, width, colour, 1);
	}

	/**
	 * As an instance (SlotTable.index): the local player's variable store, the player domain
	 * (GROUP_FIVE) that scripts read and write (OpacitySource.executeScript). Values the server or a
	 * script set, by variable id; a variable never set reads as its definition's default.
	 */
	final java.util.HashMap<Integer, Object> values = new java.util.HashMap<Integer, Object>();

	/** The value of variable var. */
	int componentIndex(BaseComponent var, int guard) {
		return (Integer) this.readVar(var);
	}

	@Override
	Object readVar(BaseComponent var) {
		Object value = this.values.get(var.hashId * -770259789);
		return value != null ? value : var.resolve((byte) 0);
	}

	@Override
	void writeVar(BaseComponent var, Object value) {
		this.values.put(var.hashId * -770259789, value);
	}

	/** The bits of entry's base variable that entry covers. */
	int fileIndex(FileEntry entry, int guard) {
		return entry.apply(this.componentIndex(entry.baseVar, guard), guard);
	}

	void setVarp(BaseComponent var, int value, int guard) {
		this.writeVar(var, value);
	}

	/**
	 * Writes value into entry's bits of its base variable; a value too wide for them is dropped and reported
	 * under the varbit's id, as the first commit's queued varbit setters (DefinitionCache2.loadItem) report it.
	 */
	void setVarbit(FileEntry entry, int value, int guard) {
		try {
			this.setVarp(entry.baseVar, entry.resolveValue(this.componentIndex(entry.baseVar, guard), value, guard), guard);
		} catch (ResolveException ex) {
			FileStore2.reportError("" + 987886467 * entry.id, ex, guard);
		}
	}

	/** Drops every value set, so all variables read as their defaults again. */
	void reset(byte guard) {
		this.values.clear();
	}
}
