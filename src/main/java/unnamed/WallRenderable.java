package unnamed;

public class WallRenderable {
}
