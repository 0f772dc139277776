package unnamed;

public class ParamType {
}
