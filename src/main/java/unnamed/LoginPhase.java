package unnamed;

/**
 * State of a report sent by SessionManager: none, sent and waiting, or answered (READY).
 */
public class LoginPhase {
	static final LoginPhase NONE = new LoginPhase();
	static final LoginPhase PENDING = new LoginPhase();
	static final LoginPhase READY = new LoginPhase();
}
