package unnamed;

public class DecoratedObject {
}
