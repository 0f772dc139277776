package unnamed;

public class EntityRef {
}
