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

	/**
	 * Also forgets the plane the minimap was last drawn for (OpacitySource2.resetCounter), so
	 * ListNode.updatePlayerPosition has MinimapRenderer draw it again on the next frame.
	 */
	void invalidate(int guard) {
		this.valid = false;
		OpacitySource2.resetCounter(guard);
	}

	/** The view is being drawn anew (the minimap render starts): it is current again. */
	void reset(int guard) {
		this.valid = true;
	}
}
