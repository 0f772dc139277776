package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class Zones {

	static ArchiveSource2 archiveSource;
}
