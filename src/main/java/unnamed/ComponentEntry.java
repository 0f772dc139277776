package unnamed;

/**
 * A text entry with an index (Tile.create): the text shown and its position, the index stored
 * times -1566849761 (read back with 959280863).
 */
public class ComponentEntry {
	String text;
	int index;
}
