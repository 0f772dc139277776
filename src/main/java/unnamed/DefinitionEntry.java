package unnamed;

public class DefinitionEntry {
}
