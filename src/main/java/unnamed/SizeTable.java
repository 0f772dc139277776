package unnamed;

public class SizeTable {
}
