package unnamed;

public class TypeCaches {
}
