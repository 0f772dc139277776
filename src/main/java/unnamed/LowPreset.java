package unnamed;

public class LowPreset {
}
