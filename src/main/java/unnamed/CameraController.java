package unnamed;

/**
 * Holds the client's camera.
 */
public class CameraController {
	/** The HTTP side of the update server the archive caches fetch through; the start-up sets it. */
	static CachePersistence camera;
	public static UpdateBlockReader cameraState;

	/**
	 * Copies the view cameraState shows into the legacy camera fields: position (MapEdgeSettings.cameraX,
	 * the height SceneTileLoader.pendingCount, CameraPosition.z), pitch (CacheTable.sharedMarker), yaw
	 * (ViewConfig.cameraYaw) and view scale (client.viewScale), with the conversions the camera mode 5
	 * branch of TileRotation.updateCameraShake eases toward. SpawnTarget.setCameraTarget and
	 * CameraTarget.lookAt run it before they leave camera mode 5, so the eased camera starts from the
	 * view on screen.
	 */
	static void tick(byte guard) {
		Item item = cameraState.getViewController((byte) -103).getSubBounds(-1727786011);
		Tile tile = client.scene.getBaseTile(-629783893);
		CacheTable.sharedMarker = ((int) (cameraState.getAngleX(-214759097) * 2607.5945876176133) & 0x3fff) * -1093455495;
		ViewConfig.cameraYaw = ((int) (cameraState.getYawAngle((byte) -44) * -2607.5945876176133) & 0x3fff) * 68806549;
		client.viewScale = (int) (client.viewportSize * -1622824915
				/ (4.0 * Math.tan(cameraState.getAtAngleAlt(-784622175) / 2.0F))) * -987743913;
		MapEdgeSettings.cameraX = (-225615565 * item.x - 1615688192 * tile.x) * 2092505329;
		SceneTileLoader.pendingCount = -(item.y * -1595048173) * 1229534249;
		CameraPosition.z = (item.z * -2070437997 - tile.y * -956248576) * 410760867;
	}
}
