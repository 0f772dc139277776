package unnamed;

/**
 * Thrown when a shader effect is made current before one of its programs was selected.
 */
public class ProgramNotBoundException extends RuntimeException {
}
