package unnamed;

/**
 * A definition that could not be loaded; PlayerUpdate skips the attachment when it is raised.
 */
public class LoadException extends RuntimeException {
}
