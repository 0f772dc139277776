package unnamed;

/**
 * Something whose current value can be asked for; the value may be fetched on demand.
 */
public interface Resolvable {
}
