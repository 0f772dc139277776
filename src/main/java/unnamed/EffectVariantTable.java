package unnamed;

public class EffectVariantTable {
}
