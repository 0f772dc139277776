package unnamed;

public class IndexedSpriteLoader {
}
