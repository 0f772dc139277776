package unnamed;

public class PaletteRenderer {
}
