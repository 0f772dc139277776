package unnamed;

/**
 * The store whose entries EntryComparator orders (its outer instance). Nothing in the tree builds
 * one or calls a member of it, so the type holds nothing.
 */
public class PrioritizedStore {
}
