package unnamed;

/**
 * The server's reset of every loaded interface (RESET_COMPONENTS): undoes the changes earlier
 * packets and scripts made to components.
 */
public class InterfaceReset {

	/**
	 * Decodes each loaded interface group's components again from the cache and puts them in place
	 * of the changed ones, so every component is back to its decoded state; a group whose files
	 * cannot all be read again (not ready, or keyed) keeps its components. Then lays the root out
	 * again and asks for a full redraw.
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
			ModelList fresh;
			try {
				fresh = NpcDefinition.decodeGroup(group, null, null, loaded.writable);
			} catch (RuntimeException unreadable) {
				// A keyed group does not decode without its keys: it keeps its components.
				continue;
			}
			if (fresh == null || fresh.items == null || fresh.items.length != loaded.items.length) {
				continue;
			}
			boolean complete = true;
			for (int file = 0; file < fresh.items.length; file++) {
				if (fresh.items[file] == null && loaded.items[file] != null) {
					complete = false;
					break;
				}
			}
			if (complete) {
				loaded.items = fresh.items;
				// The order copy a front/back move made (getCachedItems) holds the old components, and
				// every draw walks it in place of items (getItems): the group's order goes back too.
				loaded.cache = null;
			}
		}
		// The new components are laid out, as a root loaded anew is (OPEN_ROOT_INTERFACE).
		ScriptParser.resetParser(false, (byte) guard);
		client.redrawAll = true;
	}
}
