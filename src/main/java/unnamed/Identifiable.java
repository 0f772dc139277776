package unnamed;

/**
 * Marks a constant that is known by its id.
 */
public interface Identifiable {
}
