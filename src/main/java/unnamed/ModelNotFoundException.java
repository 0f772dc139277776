package unnamed;

/**
 * Thrown when a shader effect has no parameter of the name asked for; the message is the name.
 */
public class ModelNotFoundException extends Exception {
	public ModelNotFoundException(String name) {
		super(name);
	}
}
