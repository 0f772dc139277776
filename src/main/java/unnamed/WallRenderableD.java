package unnamed;

public class WallRenderableD {
}
