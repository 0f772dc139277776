package unnamed;

public class Sprites {
}
