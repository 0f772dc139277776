package unnamed;

/**
 * Holds the y tile of the target position report (ClientState2), read as y * -1771279625;
 * nothing in the tree sets it yet.
 */
public class MoveTarget {

	static int y;
}
