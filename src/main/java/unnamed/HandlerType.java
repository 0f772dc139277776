package unnamed;

/**
 * The value type of a script variable (BaseComponent.handler, decoded by id): the DataType its
 * values are stored and synced as (AbstractValueTable, DirtyFieldSync, the script ops) and the
 * value a variable holds before anything sets it (ActionType.fetchValue). The tree holds no table
 * of the cache's type ids, so the ids here are the base types' own DataType ids.
 */
public class HandlerType implements EnumValue {

	static final HandlerType INT = new HandlerType(0, DataType.INT, Integer.valueOf(0));
	static final HandlerType CODEC = new HandlerType(1, DataType.CODEC, null);
	static final HandlerType STRING = new HandlerType(2, DataType.STRING, "");
	static final HandlerType LONG = new HandlerType(3, DataType.LONG, Long.valueOf(0L));

	final int id;
	final DataType baseType;
	final Object defaultValue;

	HandlerType(int id, DataType baseType, Object defaultValue) {
		this.id = id;
		this.baseType = baseType;
		this.defaultValue = defaultValue;
	}

	static HandlerType[] values(int guard) {
		return new HandlerType[] { INT, CODEC, STRING, LONG };
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int guard) {
		return this.getId();
	}

	int getId(byte guard) {
		return this.getId();
	}

	/** The DataType a value of this type is stored as. */
	DataType dataType(byte guard) {
		return this.baseType;
	}

	/** The same: the base type the script ops pick their stack by. */
	DataType getBaseType(byte guard) {
		return this.baseType;
	}

	/** The value of a variable of this type that nothing has set. */
	Object evaluate(byte guard) {
		return this.defaultValue;
	}
}
