package unnamed;

/**
 * The status of a name on the logged-in account's friend list (WaterState.pushLookupResult pushes
 * it; that op pushes 5 itself before a login set the user id).
 */
public class StatusLookup {
	static final int NOT_LISTED = 0;
	static final int OFFLINE = 1;
	static final int ONLINE = 2;

	/**
	 * NOT_LISTED when name (or its previous name) is no friend of the account userId, else ONLINE
	 * while the friend is on a world and OFFLINE otherwise. Names compare as MiscUtil's friend
	 * check compares them.
	 */
	static int getStatus(long userId, String name, byte guard) {
		String normalized = TextUtil2.normalize(name, StateEntry.sharedRef, (byte) 101);
		if (normalized == null || client.friends == null) {
			return NOT_LISTED;
		}
		for (int i = 0; i < 1209341549 * client.friendCount; ++i) {
			ChatEntry friend = client.friends[i];
			if (friend == null) {
				continue;
			}
			if (normalized.equals(TextUtil2.normalize(friend.value, StateEntry.sharedRef, (byte) 106))
					|| friend.title != null && normalized.equals(TextUtil2.normalize(friend.title, StateEntry.sharedRef, (byte) 62))) {
				return friend.world * -874204201 > 0 ? ONLINE : OFFLINE;
			}
		}
		return NOT_LISTED;
	}
}
