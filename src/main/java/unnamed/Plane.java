package unnamed;

/**
 * The light levels the server sets on scene objects of the area (UpdateHandler's LOC_ACTOR
 * update): one LightCache per scene index, made on its first lookup.
 */
final class Plane {
	private final java.util.HashMap<Integer, LightCache> entries = new java.util.HashMap<>();

	LightCache lookup(int sceneIndex, int guard) {
		return entries.computeIfAbsent(sceneIndex, key -> new LightCache());
	}
}
