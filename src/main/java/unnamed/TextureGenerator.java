package unnamed;

public class TextureGenerator {
}
