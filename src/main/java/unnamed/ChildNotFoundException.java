package unnamed;

/**
 * Thrown when no shown program of a shader effect has the label asked for; the message is the label.
 */
public class ChildNotFoundException extends ShaderLoadException {
	public ChildNotFoundException(String name) {
		super(name);
	}
}
