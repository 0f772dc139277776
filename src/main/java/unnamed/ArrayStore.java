package unnamed;

public class ArrayStore {
}
