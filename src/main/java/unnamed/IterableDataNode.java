package unnamed;

public class IterableDataNode {
}
