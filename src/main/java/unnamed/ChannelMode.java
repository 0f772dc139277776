package unnamed;

/**
 * How a sample's channels are laid out in a stream: as they come, or reversed. Also holds the
 * helper that poses a model with two sequences at once.
 */
public class ChannelMode {
	public static final ChannelMode DEFAULT = new ChannelMode(0);
	public static final ChannelMode REVERSED = new ChannelMode(1);

	final int id;

	ChannelMode(int id) {
		this.id = id;
	}

	/**
	 * Poses model with the primary sequence, then lays the secondary (movement) sequence over
	 * it, so parts both animate take the secondary's frame.
	 */
	static void blend(SceneTile model, SequencePlayer primary, SequencePlayer secondary, byte guard) {
		primary.renderBase(model, 0);
		secondary.renderBase(model, 0);
	}

	/**
	 * Places the camera distance units from the focus (x, y, z): raised by pitch and turned by
	 * yaw (both 16384 to a turn; y grows downward), looking back at the focus with those angles.
	 * viewHeight is the viewport height the frame is drawn into.
	 */
	static void positionCamera(int x, int y, int z, int pitch, int yaw, int distance, int viewHeight, byte guard) {
		int horizontal = distance * TrigTables.cos[pitch & 0x3fff] >> 14;
		int rise = distance * TrigTables.sin[pitch & 0x3fff] >> 14;
		int offsetX = horizontal * TrigTables.sin[yaw & 0x3fff] >> 14;
		int offsetZ = horizontal * TrigTables.cos[yaw & 0x3fff] >> 14;
		MapEdgeSettings.cameraX = (x + offsetX) * 2092505329;
		SceneTileLoader.pendingCount = (y - rise) * 1229534249;
		CameraPosition.z = (z - offsetZ) * 410760867;
		CacheTable.sharedMarker = (pitch & 0x3fff) * -1093455495;
		ViewConfig.cameraYaw = (yaw & 0x3fff) * 68806549;
	}
}
