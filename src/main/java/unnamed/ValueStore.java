package unnamed;

/**
 * The values of one variable domain, one slot per variable id of its table. A slot that was never
 * set, or was reset, holds null and reads as the variable's own default.
 */
public class ValueStore {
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
}
