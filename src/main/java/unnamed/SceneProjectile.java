package unnamed;

public class SceneProjectile {
}
