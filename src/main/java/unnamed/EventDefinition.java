package unnamed;

public class EventDefinition {
}
