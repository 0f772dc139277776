package unnamed;

/**
 * The values of one variable domain, one slot per variable id of its table. A slot that was never
 * set, or was reset, holds null and reads as the variable's own default. Iterating it gives the
 * slots that hold a value, by id, as FieldUpdates (DirtyFieldSync.writeChanges saves them so).
 */
public class ValueStore implements Iterable<FieldUpdate> {
	final AbstractValueTable table;
	final Object[] values;

	ValueStore(AbstractValueTable table) {
		this.table = table;
		this.values = new Object[table.getLength(-573261368)];
	}

	Object getEntry(int index, int guard) {
		return this.values[index];
	}

	void setEntry(int index, Object value, byte guard) {
		this.values[index] = value;
	}

	void resetEntry(int index, int guard) {
		this.values[index] = null;
	}

	@Override
	public java.util.Iterator<FieldUpdate> iterator() {
		java.util.List<FieldUpdate> set = new java.util.ArrayList<FieldUpdate>();
		for (int index = 0; index < this.values.length; ++index) {
			if (this.values[index] != null) {
				set.add(new FieldUpdate(index, this.values[index]));
			}
		}
		return set.iterator();
	}
}
