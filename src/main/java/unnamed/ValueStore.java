package unnamed;

public class ValueStore {
}
