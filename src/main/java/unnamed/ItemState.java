package unnamed;

/**
 * The state of one item of an ObjectGroup. RESET and ACTIVE (ids 1 and 3) speak for a whole
 * group when its first item holds them; otherwise a group is OFF when any item is OFF and ON when
 * none is. id is kept multiplied and read through -471991217.
 */
public class ItemState implements EnumValue {
	public static final ItemState OFF = new ItemState(0);
	public static final ItemState RESET = new ItemState(1);
	public static final ItemState ON = new ItemState(2);
	public static final ItemState ACTIVE = new ItemState(3);

	final int id;

	/**
	 * Every state, for decoding one by its id.
	 */
	static ItemState[] create(int guard) {
		return new ItemState[] {OFF, RESET, ON, ACTIVE};
	}

	ItemState(int id) {
		this.id = id * 465017519;
	}

	@Override
	public int getId() {
		return -471991217 * this.id;
	}

	@Override
	public int getIdFor(int guard) {
		return -471991217 * this.id;
	}
}
