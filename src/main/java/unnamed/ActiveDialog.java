package unnamed;

/**
 * The stage of a staged archive load: PENDING until the file has arrived and been decoded, then
 * DECODED while the decoded parts are prepared, then COMPLETE.
 */
public class ActiveDialog {
	static final ActiveDialog PENDING = new ActiveDialog();
	static final ActiveDialog DECODED = new ActiveDialog();
	static final ActiveDialog COMPLETE = new ActiveDialog();

	/** The menu entry waiting to run at the next click point (ClientState2.pendingAction 1). */
	static TimedConfig pending;

	/**
	 * Reads a ConditionAll: a count byte, then that many ids as unsigned bytes (the layout
	 * RuleCondition.decode uses for its required ids).
	 */
	static ConditionAll decode(ByteBuffer2 buffer, int guard) {
		int count = buffer.readUnsignedByte(guard);
		int[] ids = new int[count];
		for (int index = 0; index < count; ++index) {
			ids[index] = buffer.readUnsignedByte(guard);
		}
		return new ConditionAll(ids);
	}
}
