package unnamed;

/**
 * Finds the chat phrase slot types by id. Nothing in the tree makes or registers one, so every
 * lookup finds none.
 */
public class KeyCodecLoader {
	static final NodeHashTable types = new NodeHashTable(16);

	/** The slot type with the id, or null when none is registered. */
	public static KeyCodec lookup(int id, byte guard) {
		EntityNode node = (EntityNode) types.findNode(id);
		return null == node ? null : (KeyCodec) node.value;
	}
}
