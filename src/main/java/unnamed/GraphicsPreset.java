package unnamed;

public class GraphicsPreset {
}
