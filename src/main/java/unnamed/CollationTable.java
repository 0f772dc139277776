package unnamed;

public class CollationTable {
}
