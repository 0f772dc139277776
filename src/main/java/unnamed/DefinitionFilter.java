package unnamed;

public class DefinitionFilter {
}
