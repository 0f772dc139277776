package unnamed;

public class SceneData {
}
