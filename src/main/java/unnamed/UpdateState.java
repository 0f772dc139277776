package unnamed;

/**
 * The slots of the effect entries waiting for their first update; IdConstant.reset makes a fresh
 * table of 1024 when the effect system is set up again.
 */
public class UpdateState {
	static PendingEntry[] entries;
}
