package unnamed;

/**
 * Values keyed by field id, typed by the value table they were read through. Iterating it gives
 * each value held with its id, as a FieldUpdate (ObjectDefinition's copies put them again so).
 */
public class FieldSet implements Iterable<FieldUpdate> {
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

	@Override
	public java.util.Iterator<FieldUpdate> iterator() {
		java.util.List<FieldUpdate> held = new java.util.ArrayList<FieldUpdate>();
		for (Object node : this.values) {
			held.add(new FieldUpdate((int) (((EntityNode) node).key * -1217890216061950703L), ((EntityNode) node).value));
		}
		return held.iterator();
	}
}
