package unnamed;

/**
 * The server's reset of every loaded interface (RESET_COMPONENTS): undoes the changes earlier
 * packets and scripts made to components.
 */
public class InterfaceReset {

	/**
	 * Rebuilds each loaded interface group's components from the cache (decodeGroup refills the
	 * emptied slots), so every component is back to its decoded state, and asks for a full redraw.
	 */
	static void resetAll(int guard) {
		if (KeyCodec.groups == null || CollisionSweep.flags == null) {
			return;
		}
		for (int group = 0; group < KeyCodec.groups.length; group++) {
			ModelList loaded = KeyCodec.groups[group];
			if (loaded == null || !CollisionSweep.flags[group] || loaded.items == null) {
				continue;
			}
			for (int file = 0; file < loaded.items.length; file++) {
				loaded.items[file] = null;
			}
			KeyCodec.groups[group] = NpcDefinition.decodeGroup(group, null, loaded, loaded.writable);
		}
		client.redrawAll = true;
	}
}
