package unnamed;

public class ConfigDefinition {
}
