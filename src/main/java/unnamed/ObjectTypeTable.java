package unnamed;

public class ObjectTypeTable {
}
