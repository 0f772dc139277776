package unnamed;

/**
 * Thrown when a shader effect cannot be loaded or set up, so the caller can fall back to drawing
 * without it. A missing program or parameter of an effect is one (ChildNotFoundException,
 * ModelNotFoundException).
 */
public class ShaderLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public ShaderLoadException(String message) {
		super(message);
	}
}
