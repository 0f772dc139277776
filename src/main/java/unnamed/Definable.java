package unnamed;

/**
 * A definition read from the cache by its opcodes. Nothing in the client calls through this type;
 * it only groups the definition classes.
 */
public interface Definable {
}
