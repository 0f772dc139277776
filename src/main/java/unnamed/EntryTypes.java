package unnamed;

/** Every EntryType made, in the order made. */
public class EntryTypes {
	static EntryType[] types = new EntryType[0];

	static void register(EntryType type) {
		EntryType[] grown = new EntryType[types.length + 1];
		System.arraycopy(types, 0, grown, 0, types.length);
		grown[types.length] = type;
		types = grown;
	}

	/** A copy of the list, so callers cannot change it. */
	static EntryType[] all(int guard) {
		return types.clone();
	}
}
