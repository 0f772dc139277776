package unnamed;

/**
 * Holds the selected view mode that scripts read back (ArrayIterator.pushSelectedId); an instance is
 * the name-rules object handed to TextUtil2.normalize (StateEntry.sharedRef).
 */
public class SelectionHolder {
	static ViewMode2 selected;
}
