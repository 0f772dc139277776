package unnamed;

public class RenderableB {
}
