package unnamed;

/**
 * States of the game-server session as SessionManager tracks them: none, a disconnect sent and
 * waiting, or a message to show (StatusHolder.statusText).
 */
public class Constants3 {
	static final Constants3 NONE = new Constants3();
	static final Constants3 PENDING = new Constants3();
	static final Constants3 MESSAGE = new Constants3();
	/** Set together with a status URL (StatusHolder.url; LabelWidget.setStatusUrl). */
	static final Constants3 HIGH = new Constants3();
}
