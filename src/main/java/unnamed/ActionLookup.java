package unnamed;

public class ActionLookup {
}
