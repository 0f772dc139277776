package unnamed;

public class SceneSequence {
}
