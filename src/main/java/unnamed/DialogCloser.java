package unnamed;

/**
 * Holds the requirement definitions the start-up loader opens from the config archive
 * (ResourceLoader3 reads an entry's size from it).
 */
public class DialogCloser {

	static ResourceIndex requirements;
}
