package unnamed;

public class TypedValueMap {
}
