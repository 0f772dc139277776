package unnamed;

public class NodeText {
}
