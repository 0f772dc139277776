package unnamed;

/**
 * State of a name or chat request sent by SessionManager: none, or sent and waiting.
 */
public class SubState {
	static final SubState NONE = new SubState();
	static final SubState PENDING = new SubState();
}
