package unnamed;

public class SceneMath {
}
