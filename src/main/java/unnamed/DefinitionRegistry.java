package unnamed;

/**
 * Holds the requirement definitions the start-up loader opens from the config archive; the script
 * ops read them by id (ResourceLoader3 reads an entry's size from it).
 */
public class DefinitionRegistry {
	public static ResourceIndex registry;
}
