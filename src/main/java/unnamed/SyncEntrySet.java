package unnamed;

/**
 * The owner of a list of CodecBase records (SlotSyncEntry, WidgetSyncEntry, OptionalTextEntry);
 * each record keeps it as its outer set.
 */
public class SyncEntrySet {
}
