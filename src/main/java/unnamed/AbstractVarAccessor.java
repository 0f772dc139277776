package unnamed;

/**
 * A ValueAccessor over some store of variables: every getter reads a variable through readVar
 * (a variable not held reads as its definition's default) and every setter writes it through
 * writeVar; a bit range (FileEntry) is read from and written into its base variable. SyncBase and
 * ActorVars give the store.
 */
abstract class AbstractVarAccessor implements ValueAccessor {

	/** The variable's value, or its definition's default when the store does not hold it. */
	abstract Object readVar(BaseComponent component);

	abstract void writeVar(BaseComponent component, Object value);

	@Override
	public int getComponentX(BaseComponent component) {
		return (Integer) this.readVar(component);
	}

	@Override
	public int getComponentY(BaseComponent component, int guard) {
		return (Integer) this.readVar(component);
	}

	@Override
	public long getLongByIndex(BaseComponent component, int guard) {
		return (Long) this.readVar(component);
	}

	@Override
	public long getLongA(BaseComponent component) {
		return (Long) this.readVar(component);
	}

	@Override
	public long getLongB(BaseComponent component) {
		return (Long) this.readVar(component);
	}

	@Override
	public Object getShortValue(BaseComponent component, short guard) {
		return this.readVar(component);
	}

	@Override
	public Object getObjectA(BaseComponent component) {
		return this.readVar(component);
	}

	@Override
	public Object getObjectB(BaseComponent component) {
		return this.readVar(component);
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
		this.writeVar(component, value);
	}

	@Override
	public void setIntField(BaseComponent component, int value) {
		this.writeVar(component, value);
	}

	@Override
	public void setLongValue(BaseComponent component, long value) {
		this.writeVar(component, value);
	}

	@Override
	public void setLongField(BaseComponent component, long value) {
		this.writeVar(component, value);
	}

	@Override
	public void setLongC(BaseComponent component, long value) {
		this.writeVar(component, value);
	}

	@Override
	public void setLongD(BaseComponent component, long value) {
		this.writeVar(component, value);
	}

	@Override
	public void setObjectSlot(BaseComponent component, Object value, int guard) {
		this.writeVar(component, value);
	}

	@Override
	public void setObjectValue(BaseComponent component, Object value) {
		this.writeVar(component, value);
	}

	@Override
	public void setObjectC(BaseComponent component, Object value) {
		this.writeVar(component, value);
	}

	@Override
	public void writeIntPair(FileEntry entry, int value, int guard) throws ResolveException {
		this.setIntPair(entry.baseVar, entry.resolveValue(this.getComponentY(entry.baseVar, 0), value, 0), 0);
	}

	@Override
	public void writeIntAt(FileEntry entry, int value) throws ResolveException {
		this.setIntPair(entry.baseVar, entry.resolveValue(this.getComponentY(entry.baseVar, 0), value, 0), 0);
	}
}
