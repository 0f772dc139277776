package unnamed;

/**
 * Thrown when a shader effect has no parameter of the name asked for; the message is the name.
 */
public class ModelNotFoundException extends ShaderLoadException {
	public ModelNotFoundException(String name) {
		super(name);
	}
}
