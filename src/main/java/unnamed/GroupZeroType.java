package unnamed;

/**
 * The ActionType constant of its group; it is built like any other ActionType.
 */
public class GroupZeroType extends ActionType {
	GroupZeroType(Build kind, int opId, boolean firstFlag, boolean secondFlag) {
		super(kind, opId, firstFlag, secondFlag);
	}
}
