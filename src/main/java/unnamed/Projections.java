package unnamed;

/**
 * The scene's perspective projection, set from the viewport each frame (WorldSelector's scene
 * draw).
 */
public class Projections {

	/**
	 * A perspective with its eye axis at (centreX, centreY) of a width by height target, scaleX by
	 * scaleY pixels per unit at depth 1, between the camera's near and far distances (the range
	 * SlotTable's model preview uses too). centred is true while the 3D scene is drawn and false
	 * once the projection is re-centred on the screen; the centre passed already says which.
	 */
	static void configure(Matrix4 projection, boolean centred, int centreX, int centreY, int scaleX, int scaleY,
			int width, int height, byte guard) {
		projection.setPerspective(centreX, centreY, scaleX, scaleY,
				CameraController.cameraState.getMinDistance(1113529609),
				CameraController.cameraState.getDistanceMax(-829310513), width, height);
	}
}
