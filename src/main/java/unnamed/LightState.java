package unnamed;

/**
 * The cached light set.
 */
public class LightState {
	static Object cache;
}
