package unnamed;

/**
 * Turns the controller type byte of a camera update block into its MemberTier.
 */
public class TierLookup {
	private static final MemberTier[] ALL = {MemberTier.DEFAULT, MemberTier.FIRST, MemberTier.SECOND,
			MemberTier.THIRD, MemberTier.FOURTH, MemberTier.FIFTH, MemberTier.SIXTH};

	/** The tier whose index is id, or null for an id no tier has. */
	static MemberTier of(int id, int guard) {
		for (MemberTier tier : ALL) {
			if (tier.index * -864644393 == id) {
				return tier;
			}
		}
		return null;
	}
}
