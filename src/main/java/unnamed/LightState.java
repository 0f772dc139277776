package unnamed;

/**
 * The count of scene lights and the cached light set, both cleared when the client resets.
 */
public class LightState {
	static int lightCount;
	static Object cache;
}
