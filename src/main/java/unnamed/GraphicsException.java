package unnamed;

public class GraphicsException {
}
