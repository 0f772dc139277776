package unnamed;

public abstract class SceneTile {
}
