/*
 * Fixed set of twelve tile kinds. Each pairs an id and an order below 16 with a component count
 * and a ScriptRunner element type, whose byteSize gives totalSize. Four identical lookups map 0 to
 * 6 onto the constants with that order. MASK is computed once from 16, after all the constants
 * exist.
 */
package unnamed;

public class TileKind {

	final int order;
	public final int id;
	final ScriptRunner kind;
	final int size;
	/**
	 * Component count times the element type's byteSize, scaled by a constant; computed once in
	 * the constructor.
	 */
	public final int totalSize;
	/**
	 * Same value as the literal 16 that the constructor checks order against.
	 */
	static final int LIMIT = 16;
	static final int MASK;
	public static final TileKind TYPE_ZERO = new TileKind(10, 0, 3,
			ScriptRunner.FLOAT);
	public static final TileKind TYPE_ONE = new TileKind(0, 1, 3,
			ScriptRunner.FLOAT);
	public static final TileKind TYPE_TWO = new TileKind(1, 2, 4,
			ScriptRunner.BYTE);
	public static final TileKind TYPE_THREE = new TileKind(2, 3, 1,
			ScriptRunner.FLOAT);
	public static final TileKind TYPE_FOUR = new TileKind(4, 4, 2,
			ScriptRunner.FLOAT);
	public static final TileKind TYPE_FIVE = new TileKind(3, 5, 3,
			ScriptRunner.FLOAT);
	public static final TileKind TYPE_SIX = new TileKind(9, 6, 4,
			ScriptRunner.FLOAT);
	static final TileKind TYPE_SEVEN = new TileKind(7, 7, 4, ScriptRunner.FLOAT);
	static final TileKind TYPE_EIGHT = new TileKind(8, 8, 4, ScriptRunner.FLOAT);
	static final TileKind TYPE_NINE = new TileKind(5, 9, 4, ScriptRunner.FLOAT);
	static final TileKind TYPE_TEN = new TileKind(6, 10, 3, ScriptRunner.FLOAT);
	static final TileKind TYPE_ELEVEN = new TileKind(11, 11, 3, ScriptRunner.FLOAT);

	/**
	 * Matches on order, not id: case 0 returns TYPE_ZERO, whose id is 10. Orders 7 to 11 and every
	 * other value return null.
	 */
	static TileKind findByIndex(int index) {
		switch (index) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	/**
	 * Same order-based mapping as findByIndex.
	 */
	static TileKind findByCode(int code) {
		switch (code) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	TileKind(int id, int order, int size, ScriptRunner kind) {
		this.id = id;
		this.order = order;
		this.size = size;
		this.kind = kind;
		this.totalSize = this.size * (this.kind.byteSize * 1218474495);
		// A constant with order 16 or more would make class initialisation fail with
		// ExceptionInInitializerError.
		if (this.order >= 16) {
			throw new RuntimeException();
		}
	}

	/**
	 * Same order-based mapping as findByIndex.
	 */
	static TileKind findById(int id) {
		switch (id) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	/**
	 * Same order-based mapping as findByIndex.
	 */
	static TileKind findByOrdinal(int ordinal) {
		switch (ordinal) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	static {
		// Runs after every constant is built, because static initialisers execute in textual
		// order.
		MASK = ColourWeight.highestBit(16, (byte) -4);
	}
}
