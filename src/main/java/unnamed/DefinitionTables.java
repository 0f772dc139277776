package unnamed;

public class DefinitionTables {
	/** The texture settings table the sky elements read, set by SceneNode2.setupResources. */
	static LocDefinitionTable locTable;
}
