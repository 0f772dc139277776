package unnamed;

public class ObjectParam {
}
