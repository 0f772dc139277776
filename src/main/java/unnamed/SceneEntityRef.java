package unnamed;

public class SceneEntityRef {
}
