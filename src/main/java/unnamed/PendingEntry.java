package unnamed;

/**
 * One effect entry waiting for its first update (a slot of UpdateState.entries).
 */
public class PendingEntry {
}
