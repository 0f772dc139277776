package unnamed;

public class EffectVariant20 {
}
