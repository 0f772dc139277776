package unnamed;

public class EffectTargets {
}
