package unnamed;

public class EffectVariant07 {
}
