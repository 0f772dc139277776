package unnamed;

/**
 * The world-state reset's clear of the events still queued for the current area (the rebuild
 * payloads posted to client.scene), of the rebuild still loading and of the one the area was
 * last built from (a refresh's): they belong to the world being left.
 */
public class WorldReset {

	static void clear(byte guard) {
		if (client.scene != null) {
			client.scene.events.clear();
			client.scene.rebuild = null;
			client.scene.built = null;
		}
	}
}
