package unnamed;

public class MRUNode {
}
