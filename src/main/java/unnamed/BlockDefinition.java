package unnamed;

public class BlockDefinition {
}
