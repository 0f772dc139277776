package unnamed;

/**
 * Turns the view type byte of a camera update block into its ViewType.
 */
public class ViewTypeLookup {
	private static final ViewType[] ALL = {ViewType.DEFAULT, ViewType.FIRST, ViewType.SECOND, ViewType.THIRD,
			ViewType.FOURTH};

	/** The view type whose index is id, or null for an id no type has. */
	static ViewType of(int id, int guard) {
		for (ViewType type : ALL) {
			if (type.id * 1454305591 == id) {
				return type;
			}
		}
		return null;
	}
}
