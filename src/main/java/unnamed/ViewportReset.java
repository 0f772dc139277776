package unnamed;

/**
 * The client reset's clear of the world entities placed over the map (client.worldEntities, the
 * SceneRegion slots the world-entity packets fill): the next area starts with none.
 */
public class ViewportReset {

	static void reset(int guard) {
		for (int index = 0; index < client.worldEntities.length; index++) {
			client.worldEntities[index] = null;
		}
	}
}
