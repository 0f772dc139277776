package unnamed;

public class CanvasKind {
}
