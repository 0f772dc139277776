package unnamed;

/**
 * The group ids of the scene tables AnimatedLoc.initSceneArrays sets up (one entry per group,
 * alongside ObjectFieldOps.buffer and ArrayUtil.groupData); null while none are set.
 */
public class GroupTable {

	static int[] groupIds;
}
