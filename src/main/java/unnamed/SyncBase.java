package unnamed;

/**
 * Reads and writes the variables of one domain in a ValueStore, keyed by each variable's id. An
 * unset variable reads as its definition's default; a bit range (FileEntry) is read from and
 * written into its base variable.
 */
public class SyncBase extends AbstractVarAccessor {
	final ActionType domain;
	final ValueStore values;

	SyncBase(ActionType domain, ValueStore values) {
		this.domain = domain;
		this.values = values;
	}

	SyncBase(AbstractValueTable table) {
		this(table.key, new ValueStore(table));
	}

	@Override
	Object readVar(BaseComponent component) {
		Object value = this.values.getEntry(-770259789 * component.hashId, 0);
		return value == null ? component.resolve((byte) 0) : value;
	}

	@Override
	void writeVar(BaseComponent component, Object value) {
		this.values.setEntry(-770259789 * component.hashId, value, (byte) 0);
	}

	/**
	 * Whether a character can be sent as text: it has a byte in the protocol's code page and that
	 * byte is a printable one.
	 */
	static boolean acceptsChar(char c, byte guard) {
		byte b = PlayerMover.encodeChar(c, 0);
		return (b != '?' || c == '?') && ClientRequest.isPrintableChar(b, 0);
	}
}
