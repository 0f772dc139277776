package unnamed;

public class EffectVariant18 {
}
