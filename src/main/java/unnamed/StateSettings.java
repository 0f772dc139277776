package unnamed;

public class StateSettings {
}
