package unnamed;

public class Flags {

	public static final int FLAG_OFF = 0;
	public static final int FLAG_ON = 1;

	/*
	 * Loc shapes, the one holder of their numbers (read as value * -1431049271).
	 * Shown by the code: 2 is the wall with two pieces (layer 0 skips its primary wall,
	 * ToggleState); 4-8 are the wall decorations in MapSceneBuilder's order, 6-8 re-queued as 4
	 * with rotation + 4 and 8 twice (ToggleState); 11 is re-queued as 10 (ToggleState,
	 * UpdateHandler). Settled here: the walls in MapSceneBuilder's test order around 2 (0 straight,
	 * 1 corner, 3 square corner), the diagonal wall in the one free number 9, the roof shapes
	 * 12..21 after the centrepieces and the ground decoration last, 22. MapSceneBuilder places
	 * 12..21 in one branch, tested as two ranges (ScriptCommandTask.isInRange ROOF..ROOF_LAST, the
	 * one holding ROOF, and TextUtil3/SceneBase.isInRange ROOF_EDGE..ROOF_EDGE_LAST); the split at
	 * 17/18 is settled here.
	 */
	public static final LocShape WALL_STRAIGHT = new LocShape(0);
	public static final LocShape WALL_CORNER = new LocShape(1);
	public static final LocShape WALL_L = new LocShape(2);
	public static final LocShape WALL_SQUARE_CORNER = new LocShape(3);
	public static final LocShape DECOR_STRAIGHT = new LocShape(4);
	public static final LocShape DECOR_OFFSET = new LocShape(5);
	public static final LocShape DECOR_DIAGONAL_OFFSET = new LocShape(6);
	public static final LocShape DECOR_DIAGONAL = new LocShape(7);
	public static final LocShape DECOR_DIAGONAL_DOUBLE = new LocShape(8);
	public static final LocShape WALL_DIAGONAL = new LocShape(9);
	public static final LocShape CENTREPIECE = new LocShape(10);
	public static final LocShape CENTREPIECE_DIAGONAL = new LocShape(11);
	public static final LocShape ROOF = new LocShape(12);
	public static final LocShape ROOF_LAST = new LocShape(17);
	public static final LocShape ROOF_EDGE = new LocShape(18);
	public static final LocShape ROOF_EDGE_LAST = new LocShape(21);
	public static final LocShape GROUND_DECORATION = new LocShape(22);

	/**
	 * Holds constants only. The constructor always throws, so no instance can exist.
	 */
	Flags() throws Throwable {
		throw new Error();
	}
}
