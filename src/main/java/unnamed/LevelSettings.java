package unnamed;

/**
 * The sprite group id of "otherlevel" (the map icon for another floor), resolved by name in the
 * sprite archive: written as id * -116798101, read back multiplied by 1106769731.
 */
public class LevelSettings {

	static int otherLevel;
}
