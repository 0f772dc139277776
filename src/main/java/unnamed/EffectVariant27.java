package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class EffectVariant27 {

	static DefinitionCache2 definitionCache;

	/**
	 * The text a menu row shows: its option (ScaleSource.getNameOrEmpty) followed by its target
	 * (GroupType.getDisplayName) where it has one, as in "Talk-to Guide".
	 */
	static String formatEntry(TimedConfig entry, int guard) {
		String option = ScaleSource.getNameOrEmpty(entry, guard);
		String target = GroupType.getDisplayName(entry, guard);
		return null == target || target.length() == 0 ? option : option + " " + target;
	}
}
