package unnamed;

/**
 * Finds the chat phrase slot types by id.
 */
public class KeyCodecLoader {
	static final NodeHashTable types = new NodeHashTable(16);

	static void register(KeyCodec codec) {
		types.insertNode(new EntityNode(codec), codec.id * -1394383661);
	}

	/** The slot type with the id, or null when none is registered. */
	public static KeyCodec lookup(int id, byte guard) {
		EntityNode node = (EntityNode) types.findNode(id);
		return null == node ? null : (KeyCodec) node.value;
	}
}
