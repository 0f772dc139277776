package unnamed;

/**
 * The view drawn of a map area (SceneView.getMapView): marked out of date when what it shows
 * changes, after a change of the graphics options (the preset writers of ClientSync, NodeList,
 * LoadingScreen, ResourceDecoder) or when the local player is placed anew (Player), so the next
 * draw builds it again.
 */
public class MapView {
	/** False once invalidated, until the view is built again. */
	boolean valid;

	void invalidate(int guard) {
		this.valid = false;
	}

	/** The view is being drawn anew (the minimap render starts): it is current again. */
	void reset(int guard) {
		this.valid = true;
	}
}
