package unnamed;

public class DeltaEffect {
}
