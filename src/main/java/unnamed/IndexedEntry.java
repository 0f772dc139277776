package unnamed;

public class IndexedEntry {
}
