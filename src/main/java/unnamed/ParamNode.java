package unnamed;

public class ParamNode {
}
