package unnamed;

/**
 * The chat phrase menus, made by the start-up loader over the same two archives as the phrase
 * store (ChatFormats.registry). Nothing in the tree reads a menu, so it only keeps its sources.
 */
public class TypeTable {

	final ComponentInfo language;
	final FileStore2 primary;
	final FileStore2 secondary;

	TypeTable(ComponentInfo language, FileStore2 primary, FileStore2 secondary) {
		this.language = language;
		this.primary = primary;
		this.secondary = secondary;
	}
}
