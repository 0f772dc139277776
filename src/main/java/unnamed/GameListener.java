package unnamed;

/**
 * What a GameWidget reports to (its listener field). Nothing in the tree calls it yet, so it
 * declares no method.
 */
public interface GameListener {
}
