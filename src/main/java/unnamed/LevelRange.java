package unnamed;

public class LevelRange {
}
