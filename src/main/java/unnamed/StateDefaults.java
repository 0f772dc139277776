package unnamed;

public class StateDefaults {
}
