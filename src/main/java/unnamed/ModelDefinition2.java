package unnamed;

public class ModelDefinition2 {
}
