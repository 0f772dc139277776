package unnamed;

/**
 * How an actor moves along its path. value is the speed kept per actor (-1 for no movement, then
 * slow, normal and fast steps); id is the 3-bit code the player update sends, one above value,
 * with TELEPORT placing the actor directly. id is kept multiplied (read through 1254789349).
 */
public class PlayerSettings implements EnumValue {
	public static final PlayerSettings first = new PlayerSettings((byte) -1, 0);
	public static final PlayerSettings TYPE_ZERO_SETTINGS = new PlayerSettings((byte) 0, 1);
	public static final PlayerSettings DEFAULT = new PlayerSettings((byte) 1, 2);
	public static final PlayerSettings TYPE_TWO_SETTINGS = new PlayerSettings((byte) 2, 3);
	public static final PlayerSettings TELEPORT = new PlayerSettings((byte) 127, 4);

	public final byte value;
	final int id;

	PlayerSettings(byte value, int id) {
		this.value = value;
		this.id = id * -1194939155;
	}

	@Override
	public int getId() {
		return this.id * 1254789349;
	}

	@Override
	public int getIdFor(int guard) {
		return this.id * 1254789349;
	}
}
