package unnamed;

public class RenderSettings {
}
