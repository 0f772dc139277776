package unnamed;

/**
 * Holds the NPC type cache, set while the client loads.
 */
public class ResolvedValue {
	public static TextEncoder definitions;
}
