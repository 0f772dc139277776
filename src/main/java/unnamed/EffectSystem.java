package unnamed;

public class EffectSystem {
}
