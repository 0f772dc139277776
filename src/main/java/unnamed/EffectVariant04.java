package unnamed;

public class EffectVariant04 {
}
