package unnamed;

public class SpriteLoader {
}
