/*
 * Lookup contract returning file entries by index, key or 2D position, and components by action
 * type.
 */
package unnamed;

public interface TileSource {
	FileEntry getTileAt(int index);

	FileEntry getTileAt2D(int x, int y);

	BaseComponent getObjectAt(ActionType type, int index);

	FileEntry getTileByIndex(int index);

	FileEntry getTileByKey(int key);

	BaseComponent getObjectAt2D(ActionType type, int x, int y);
}
