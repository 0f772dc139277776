package unnamed;

/**
 * The client-side events a server packet can raise for client scripts: the marker value changed
 * (SET_MARKER) and the target value changed (SET_TARGET).
 */
public class ScriptTriggers implements EnumValue {

	static final ScriptTriggers MARKER_CHANGED = new ScriptTriggers(0);
	static final ScriptTriggers TARGET_CHANGED = new ScriptTriggers(1);

	final int id;

	ScriptTriggers(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int unused) {
		return this.id;
	}
}
