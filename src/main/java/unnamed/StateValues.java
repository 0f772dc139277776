package unnamed;

public class StateValues {
}
