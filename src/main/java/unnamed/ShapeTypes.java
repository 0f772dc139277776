package unnamed;

public class ShapeTypes {
}
