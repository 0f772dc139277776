package unnamed;

/**
 * Reads and writes the variables of one domain in a ValueStore, keyed by each variable's id. An
 * unset variable reads as its definition's default; a bit range (FileEntry) is read from and
 * written into its base variable.
 */
public class SyncBase implements ValueAccessor {
	final ActionType domain;
	final ValueStore values;

	SyncBase(ActionType domain, ValueStore values) {
		this.domain = domain;
		this.values = values;
	}

	SyncBase(AbstractValueTable table) {
		this(table.key, new ValueStore(table));
	}

	private Object read(BaseComponent component) {
		Object value = this.values.getEntry(-770259789 * component.hashId, 0);
		return value == null ? component.resolve((byte) 0) : value;
	}

	private void write(BaseComponent component, Object value) {
		this.values.setEntry(-770259789 * component.hashId, value, (byte) 0);
	}

	@Override
	public int getComponentX(BaseComponent component) {
		return (Integer) this.read(component);
	}

	@Override
	public int getComponentY(BaseComponent component, int guard) {
		return (Integer) this.read(component);
	}

	@Override
	public long getLongByIndex(BaseComponent component, int guard) {
		return (Long) this.read(component);
	}

	@Override
	public long getLongA(BaseComponent component) {
		return (Long) this.read(component);
	}

	@Override
	public long getLongB(BaseComponent component) {
		return (Long) this.read(component);
	}

	@Override
	public Object getShortValue(BaseComponent component, short guard) {
		return this.read(component);
	}

	@Override
	public Object getObjectA(BaseComponent component) {
		return this.read(component);
	}

	@Override
	public Object getObjectB(BaseComponent component) {
		return this.read(component);
	}

	@Override
	public int getRowStride(FileEntry entry, int guard) {
		return entry.apply(this.getComponentY(entry.baseVar, 0), 0);
	}

	@Override
	public int getHeight(FileEntry entry) {
		return entry.apply(this.getComponentY(entry.baseVar, 0), 0);
	}

	@Override
	public int getDepth(FileEntry entry) {
		return entry.apply(this.getComponentY(entry.baseVar, 0), 0);
	}

	@Override
	public int getLeftOffset(FileEntry entry) {
		return entry.apply(this.getComponentY(entry.baseVar, 0), 0);
	}

	@Override
	public void setIntPair(BaseComponent component, int value, int guard) {
		this.write(component, value);
	}

	@Override
	public void setIntField(BaseComponent component, int value) {
		this.write(component, value);
	}

	@Override
	public void setLongValue(BaseComponent component, long value) {
		this.write(component, value);
	}

	@Override
	public void setLongField(BaseComponent component, long value) {
		this.write(component, value);
	}

	@Override
	public void setLongC(BaseComponent component, long value) {
		this.write(component, value);
	}

	@Override
	public void setLongD(BaseComponent component, long value) {
		this.write(component, value);
	}

	@Override
	public void setObjectSlot(BaseComponent component, Object value, int guard) {
		this.write(component, value);
	}

	@Override
	public void setObjectValue(BaseComponent component, Object value) {
		this.write(component, value);
	}

	@Override
	public void setObjectC(BaseComponent component, Object value) {
		this.write(component, value);
	}

	@Override
	public void writeIntPair(FileEntry entry, int value, int guard) throws ResolveException {
		this.setIntPair(entry.baseVar, entry.resolveValue(this.getComponentY(entry.baseVar, 0), value, 0), 0);
	}

	@Override
	public void writeIntAt(FileEntry entry, int value) throws ResolveException {
		this.setIntPair(entry.baseVar, entry.resolveValue(this.getComponentY(entry.baseVar, 0), value, 0), 0);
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
