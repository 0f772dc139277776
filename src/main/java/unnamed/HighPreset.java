package unnamed;

public class HighPreset {
}
