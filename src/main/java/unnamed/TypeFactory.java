package unnamed;

public class TypeFactory {
}
