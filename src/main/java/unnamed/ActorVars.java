package unnamed;

/**
 * A script's view of an actor's variables (OpacitySource puts it under the npc domain, or the
 * player domain of the other map, when a script runs with an actor as target): it reads and writes
 * the actor's attributes, the same values the update blocks set. A variable the actor does not hold
 * reads as its definition's default; a bit range (FileEntry) is read from and written into its base
 * variable.
 */
public class ActorVars implements ValueAccessor {
	final FieldSet values;

	ActorVars(FieldSet values) {
		this.values = values;
	}

	private Object read(BaseComponent component) {
		AbstractEngine node = this.values.values.findNode(-770259789 * component.hashId);
		return node == null ? component.resolve((byte) 0) : ((EntityNode) node).value;
	}

	private void write(BaseComponent component, Object value) {
		this.values.put(-770259789 * component.hashId, value, (byte) 0);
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
}
