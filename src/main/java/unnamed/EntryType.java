package unnamed;

/**
 * A window mode (WindowModes.active): its id is what the presets store in the screenSize option
 * (read as id * 504275651). PathChecker.findByIndex looks ids up in EntryTypes; what makes the
 * modes is not in the tree.
 */
public class EntryType {
	int id;
}
