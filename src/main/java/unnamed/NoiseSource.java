package unnamed;

public class NoiseSource {
}
