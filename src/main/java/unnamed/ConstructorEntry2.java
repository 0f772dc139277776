package unnamed;

public class ConstructorEntry2 {
}
