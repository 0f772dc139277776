package unnamed;

/**
 * Starts an animation on a loc already placed in the scene (the LOC_ANIM packet).
 */
public class LocAnimator {

	/**
	 * Finds the loc of the given layer on the scene-local tile and, when its shape and rotation are
	 * the ones the server names, plays the animation on its renderer after the delay (in the form
	 * EntityRenderer.setRouteTimed takes: a positive delay queues it). Tiles outside the scene and
	 * other locs are left alone.
	 */
	static void animateLoc(int plane, int x, int y, int layer, int shape, int rotation, int animation, int delay, int guard) {
		if (x < 0 || y < 0 || x >= client.scene.getSizeX(guard) || y >= client.scene.getHeight(guard)) {
			return;
		}
		Renderable2 loc = client.scene.getScene(guard).getObject(plane, layer, x, y, guard);
		if (loc == null || loc.getType((byte) 0) != shape || loc.getRotation(guard) != rotation) {
			return;
		}
		EntityRenderer renderer = null;
		if (loc instanceof LocEntity) {
			renderer = ((LocEntity) loc).state;
		} else if (loc instanceof LocEntityRenderableB) {
			renderer = ((LocEntityRenderableB) loc).animator;
		}
		if (renderer != null) {
			renderer.setRouteTimed(animation, delay, guard);
		}
	}
}
