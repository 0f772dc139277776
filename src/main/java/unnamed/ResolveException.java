package unnamed;

/**
 * Thrown when a value cannot be resolved against its binding.
 */
public class ResolveException extends Exception {
}
