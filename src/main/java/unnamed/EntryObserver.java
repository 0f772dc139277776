package unnamed;

/**
 * Told when a shader parameter it watches is set; the programs take one per parameter slot.
 * Nothing in the client calls through this type yet.
 */
public interface EntryObserver {
}
