package unnamed;

/**
 * Thrown by a toolkit when a frame cannot be shown, for example when its surface is lost; the
 * caller drops that frame.
 */
public class GraphicsException extends RuntimeException {

	GraphicsException(String message) {
		super(message);
	}
}
