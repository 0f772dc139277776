/*
 * Gives each state and phase its own object with no fields, so code tells them apart only by
 * reference, comparing with == against these constants; a new instance made elsewhere matches none
 * of them.
 */
package unnamed;

/**
 * State of a report sent by SessionManager: none, sent and waiting, or answered (READY).
 */
public class LoginPhase {
	static final LoginPhase NONE = new LoginPhase();
	static final LoginPhase PENDING = new LoginPhase();
	/**
	 * READY holds no reply data of its own; it only marks that an answer came.
	 */
	static final LoginPhase READY = new LoginPhase();

	/** The nineteen phases of a login, in order (PriorityLevel.getLoginPhases lists them). */
	static final LoginPhase PHASE_1 = new LoginPhase();
	/**
	 * The phase objects hold no index, so their login order lives only in this declaration order
	 * and in the list PriorityLevel.getLoginPhases builds.
	 */
	static final LoginPhase PHASE_2 = new LoginPhase();
	static final LoginPhase PHASE_3 = new LoginPhase();
	static final LoginPhase PHASE_4 = new LoginPhase();
	static final LoginPhase PHASE_5 = new LoginPhase();
	static final LoginPhase PHASE_6 = new LoginPhase();
	static final LoginPhase PHASE_7 = new LoginPhase();
	static final LoginPhase PHASE_8 = new LoginPhase();
	static final LoginPhase PHASE_9 = new LoginPhase();
	static final LoginPhase PHASE_10 = new LoginPhase();
	static final LoginPhase PHASE_11 = new LoginPhase();
	static final LoginPhase PHASE_12 = new LoginPhase();
	static final LoginPhase PHASE_13 = new LoginPhase();
	static final LoginPhase PHASE_14 = new LoginPhase();
	static final LoginPhase PHASE_15 = new LoginPhase();
	static final LoginPhase PHASE_16 = new LoginPhase();
	static final LoginPhase PHASE_17 = new LoginPhase();
	static final LoginPhase PHASE_18 = new LoginPhase();
	static final LoginPhase PHASE_19 = new LoginPhase();
}
