package unnamed;

/**
 * Holds the camera follow speed (read through -867885491) and the count of running effects.
 */
public class EffectVariant04 {
	static int speedScale;
	static int effectCount;
}
