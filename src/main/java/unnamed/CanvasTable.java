package unnamed;

public class CanvasTable {
}
