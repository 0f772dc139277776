package unnamed;

/**
 * Holds the group ActionSender.handleStatusChange hands on.
 */
public class SceneState {
	/** The group ActionSender.handleStatusChange hands on with its component; nothing sets it yet. */
	static ModelList current;
}
