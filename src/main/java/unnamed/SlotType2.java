/*
 * Fourteen EnumValue constants with ids 0 to 13, each id stored multiplied and returned by both
 * getId and getIdFor, which compute the same product. A static ModelHandle field starts null.
 */
package unnamed;

public class SlotType2 implements EnumValue {

	public static ModelHandle handler = null;

	final int id;

	SlotType2(int id) {
		try {
			this.id = -425118783 * id;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zs.<init>(").append(')').toString());
		}
	}

	@Override
	public int getId() {
		return id * 1787878465;
	}

	@Override
	public int getIdFor(int unused) {
		try {
			return id * 1787878465;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zs.t(").append(')').toString());
		}
	}

	/**
	 * Static fields initialize in declaration order, so handler is already null before the first
	 * constant is built.
	 */
	static final SlotType2 TYPE_0 = new SlotType2(0);

	static final SlotType2 TYPE_1 = new SlotType2(1);

	static final SlotType2 TYPE_2 = new SlotType2(2);

	public static final SlotType2 TYPE_3 = new SlotType2(3);

	public static final SlotType2 TYPE_4 = new SlotType2(4);

	static final SlotType2 TYPE_5 = new SlotType2(5);

	static final SlotType2 TYPE_6 = new SlotType2(6);

	static final SlotType2 TYPE_7 = new SlotType2(7);

	public static final SlotType2 TYPE_8 = new SlotType2(8);

	public static final SlotType2 TYPE_9 = new SlotType2(9);

	public static final SlotType2 TYPE_10 = new SlotType2(10);

	static final SlotType2 TYPE_11 = new SlotType2(11);

	public static final SlotType2 TYPE_12 = new SlotType2(12);

	public static final SlotType2 TYPE_13 = new SlotType2(13);
}
