package unnamed;

public class DefinitionStore2 {
}
