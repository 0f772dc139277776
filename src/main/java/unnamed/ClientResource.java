package unnamed;

/**
 * The type of ViewMode2.resource, a holder the first commit declares and nothing in the tree sets
 * or reads; no member of it is used, so it has none.
 */
public class ClientResource {
}
