package unnamed;

public class RenderTarget {
}
