package unnamed;

/**
 * Whether a player is on the local player's ignore list, under the name or the previous name an
 * entry records; names compare after TextUtil2.normalize.
 */
public class IgnoreList {

	static boolean contains(String name, int unused) {
		String wanted = TextUtil2.normalize(name, StateEntry.sharedRef, (byte) 0);
		if (null == wanted) {
			return false;
		}
		for (int i = 0; i < client.ignoreCount * -468441927; ++i) {
			ClientBootstrap entry = client.ignores[i];
			if (wanted.equals(TextUtil2.normalize(entry.version, StateEntry.sharedRef, (byte) 0))) {
				return true;
			}
			if (null != entry.path && wanted.equals(TextUtil2.normalize(entry.path, StateEntry.sharedRef, (byte) 0))) {
				return true;
			}
		}
		return false;
	}
}
