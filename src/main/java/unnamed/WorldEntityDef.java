package unnamed;

public class WorldEntityDef {
}
