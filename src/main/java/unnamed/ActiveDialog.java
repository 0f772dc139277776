package unnamed;

/**
 * The stage of a staged archive load: PENDING until the file has arrived and been decoded, then
 * DECODED while the decoded parts are prepared, then COMPLETE.
 */
public class ActiveDialog {
	static final ActiveDialog PENDING = new ActiveDialog();
	static final ActiveDialog DECODED = new ActiveDialog();
	static final ActiveDialog COMPLETE = new ActiveDialog();
}
