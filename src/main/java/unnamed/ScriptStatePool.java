package unnamed;

/**
 * The script states in use, one per nested script run: obtain hands out the next free state and
 * counts it as in use; the run gives it back when it ends (QueuedEventSink.decrementCounter).
 * inUse is kept multiplied by -242085285 and read back through 943246803.
 */
public class ScriptStatePool {
	static final ScriptState[] states = new ScriptState[50];
	static int inUse = 0;

	static ScriptState obtain(byte guard) {
		int index = 943246803 * inUse;
		ScriptState state;
		if (index < states.length) {
			if (states[index] == null) {
				states[index] = new ScriptState();
			}
			state = states[index];
		} else {
			state = new ScriptState();
		}
		// Each run works in the client's current area.
		state.scriptContext = client.scene;
		state.tileSource = client.scene;
		inUse += -242085285;
		return state;
	}
}
