package unnamed;

/**
 * A window mode (WindowModes.active): its id is what the presets store in the screenSize option
 * (read as id * 504275651). Every mode made is listed in EntryTypes, where
 * PathChecker.findByIndex looks ids up.
 */
public class EntryType {
	final int id;

	EntryType(int id) {
		this.id = id * -866804245;
		EntryTypes.register(this);
	}
}
