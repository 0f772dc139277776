package unnamed;

/** Every EntryType made, in the order made; nothing in the tree makes one, so the list stays empty. */
public class EntryTypes {
	static EntryType[] types = new EntryType[0];

	/** A copy of the list, so callers cannot change it. */
	static EntryType[] all(int guard) {
		return types.clone();
	}
}
