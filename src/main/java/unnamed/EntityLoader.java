package unnamed;

/**
 * Holds the index version of the loader's view-config archive, kept when the loader opens it
 * (written x-197830777) and sent with the login's archive versions (SaveState.getLimit, read
 * x-1093878217).
 */
public class EntityLoader {

	static int archiveIndex;
}
