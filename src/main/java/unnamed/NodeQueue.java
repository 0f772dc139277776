package unnamed;

public class NodeQueue {
}
