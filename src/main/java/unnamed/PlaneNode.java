package unnamed;

public class PlaneNode {
}
