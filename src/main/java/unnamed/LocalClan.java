package unnamed;

/**
 * The local player's standing in the clan channel the member packets describe.
 */
public class LocalClan {
	/** The local player's rank in the channel's member list (a member's rank byte). */
	static byte rank;
}
