package unnamed;

/**
 * Values keyed by field id, typed by the value table they were read through.
 */
public class FieldSet {
	final AbstractValueTable table;
	final NodeHashTable values = new NodeHashTable(16);

	FieldSet(AbstractValueTable table) {
		this.table = table;
	}

	/** Stores value under key, replacing what the key held. */
	public void put(int key, Object value, byte guard) {
		AbstractEngine old = values.findNode(key);
		if (old != null) {
			old.unlink(-595587098);
		}
		values.insertNode(new EntityNode(value), key);
	}

	public void clear(byte guard) {
		values.clear();
	}
}
