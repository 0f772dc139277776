package unnamed;

/**
 * The world-state reset's clear of the events still queued for the current area (the rebuild
 * payloads posted to client.scene) and of the rebuild still loading: they belong to the world
 * being left.
 */
public class WorldReset {

	static void clear(byte guard) {
		if (client.scene != null) {
			client.scene.events.clear();
			client.scene.rebuild = null;
		}
	}
}
