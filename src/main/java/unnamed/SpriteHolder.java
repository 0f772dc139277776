package unnamed;

public class SpriteHolder {
}
