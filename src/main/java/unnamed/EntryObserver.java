package unnamed;

public class EntryObserver {
}
