package unnamed;

public class GameCanvas {
}
