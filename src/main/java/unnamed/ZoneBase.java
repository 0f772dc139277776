package unnamed;

/**
 * Looks up the minimap state the SET_MINIMAP_STATE packet names.
 */
public class ZoneBase {

	/** The state with this id, or null when there is none. */
	static Minimap lookupState(int id, int guard) {
		return (Minimap) EnumLookup.forId(Minimap.STATES, id, guard);
	}
}
