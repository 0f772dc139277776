package unnamed;

public class LightTables {
}
