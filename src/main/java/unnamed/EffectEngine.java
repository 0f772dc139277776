package unnamed;

public class EffectEngine {
}
