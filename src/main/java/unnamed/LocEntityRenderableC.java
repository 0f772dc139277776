package unnamed;

public class LocEntityRenderableC {
}
