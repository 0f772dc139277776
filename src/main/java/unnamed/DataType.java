package unnamed;

/**
 * The type of a stored or synced value, known by the id the cache and the protocol use for it:
 * 0 an int, 1 a value with its own codec, 2 a string, 3 a long. javaType is the class a value of
 * the type has (AbstractValueTable reads and writes by it).
 */
public class DataType implements EnumValue {
	static final DataType INT = new DataType(0, Integer.class);
	static final DataType CODEC = new DataType(1, BufferCodec.class);
	static final DataType STRING = new DataType(2, String.class);
	static final DataType LONG = new DataType(3, Long.class);

	static ConfigLoader configLoader;
	/** The flag the assert op sets (ScriptOps3.popAndAssertTrue): true only for a popped 1. */
	static boolean flagCu;

	static void setFlagCu(boolean value, byte guard) {
		flagCu = value;
	}

	// Stored scaled: read back as id * 1642122835.
	final int id;
	final Class javaType;

	DataType(int id, Class javaType) {
		this.id = id * -486758949;
		this.javaType = javaType;
	}

	static DataType[] values(short guard) {
		return new DataType[] { INT, CODEC, STRING, LONG };
	}

	@Override
	public int getId() {
		return this.id * 1642122835;
	}

	@Override
	public int getIdFor(int guard) {
		return this.id * 1642122835;
	}
}
