package unnamed;

/**
 * One of the eight steps an actor can take from the head of its path (NpcEntity.pushWaypoint).
 * value is the step's code, kept multiplied (read through 1527516159); the names give the tile
 * offset the code maps to, x growing east and y north.
 */
public class MoveDirection implements EnumValue {
	public static final MoveDirection NORTH_WEST = new MoveDirection(0);
	public static final MoveDirection SOUTH = new MoveDirection(1);
	public static final MoveDirection NORTH = new MoveDirection(2);
	public static final MoveDirection WEST = new MoveDirection(3);
	public static final MoveDirection SOUTH_EAST = new MoveDirection(4);
	public static final MoveDirection EAST = new MoveDirection(5);
	public static final MoveDirection SOUTH_WEST = new MoveDirection(6);
	public static final MoveDirection NORTH_EAST = new MoveDirection(7);

	final int value;

	MoveDirection(int value) {
		this.value = value * -1000082433;
	}

	@Override
	public int getId() {
		return this.value * 1527516159;
	}

	@Override
	public int getIdFor(int guard) {
		return this.value * 1527516159;
	}
}
