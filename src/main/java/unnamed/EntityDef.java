package unnamed;

public class EntityDef {
}
