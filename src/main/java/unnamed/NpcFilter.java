package unnamed;

/**
 * Which pressed component may start a drag (ComponentSet.setPendingTarget): one that has something
 * to move, itself when its event settings allow it, else its drag parent (ResourceDecoder).
 */
public class NpcFilter {

	static boolean isSelectable(NpcDefinition component, int guard) {
		return null != ResourceDecoder.resolveComponent(component, (byte) 0);
	}
}
