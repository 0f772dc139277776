package unnamed;

/**
 * Thrown when a script asks for something that the current state does not allow, such as
 * moving a camera that is not in an editable mode. Callers catch it and carry on.
 */
public class ScriptException extends Exception {
	private static final long serialVersionUID = 1L;

	public ScriptException() {
	}
}
