package unnamed;

public class EffectVariant24 {
}
