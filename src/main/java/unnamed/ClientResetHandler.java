package unnamed;

/**
 * Base of the map region loaders: the scene being filled, its size in tiles, the per-tile
 * heights, flags and overlay ids of every plane. Subclasses decode the region data into it.
 */
public class ClientResetHandler {
	SceneData scene;
	/** Number of planes, stored times -2020805367 (read back with 438774073). */
	int planeCount;
	/** Width in tiles, stored times 856017775 (read back with 979891087). */
	int mapSizeX;
	/** Length in tiles, stored times 2014740687 (read back with -722565585). */
	int mapSizeY;
	/** Heights at the tile corners: [plane][x][y], one more corner than tiles on each axis. */
	int[][][] tileHeights;
	/**
	 * Per-tile flags: [plane][x][y], one more than tiles on each axis as finishScene scans them;
	 * the bit of value 4 marks a tile under an interacting loc above level 0 (addLoc), which
	 * finishScene merges into blocker areas.
	 */
	byte[][][] flags;
	/** Overlay ids by plane; a plane's grid is made when the first overlay lands on it. */
	byte[][][] overlays;
	/** When set, the loader reads no data and adds no blockers. */
	boolean disabled;
	/** When set, occluding locs shade the tiles under them and normals are merged. */
	boolean enableOverlay;
	final ConfigIndex config;
	final ConditionGate gate;
	final Utf8Reader reader;

	ClientResetHandler(SceneData scene, int levelCount, int width, int length, boolean disabled, ConfigIndex config,
			ConditionGate gate, Utf8Reader reader) {
		this.scene = scene;
		this.planeCount = levelCount * -2020805367;
		this.mapSizeX = width * 856017775;
		this.mapSizeY = length * 2014740687;
		this.disabled = disabled;
		this.config = config;
		this.gate = gate;
		this.reader = reader;
		this.tileHeights = new int[levelCount][width + 1][length + 1];
		this.flags = new byte[levelCount][width + 1][length + 1];
		// The scene keeps its builder, which later places and removes single locs in it
		// (SceneData.addObject / removeObject with a toolkit, for LocationObject).
		if (scene != null) {
			if (this instanceof MapSceneBuilder) {
				scene.builder = (MapSceneBuilder) this;
			}
			// The ground of each plane (SceneData.levels), over that plane's corner heights: the
			// builder's own placement samples it (addLoc), as do the camera, the actors and the
			// minimap; before an area is built, the flat ground its view starts with (SceneView).
			for (int plane = 0; plane < levelCount; plane++) {
				scene.levels[plane] = new GroundStandIn(width, length, 1 << scene.tileShift * -740412293, this.tileHeights[plane]);
			}
		}
	}

	/**
	 * Tells the server the window mode the client now shows (after login and after a window
	 * change while connected): 3 full screen, 2 resizable, 1 fixed, in one WINDOW_MODE byte on
	 * the given connection (GameUtils.getDisplayMode, as the login block sends it).
	 */
	static void handleReset(PacketSender sender, byte guard) {
		int mode = GameUtils.getDisplayMode(1589286111);
		OutgoingPacket packet = ActionType.createLoader(PacketType.WINDOW_MODE, sender.cipher, guard);
		packet.buffer.writeByte(mode, guard);
		sender.enqueue(packet, (short) guard);
	}

	/**
	 * Starts the frame's camera transform afresh (identity): the world view then translates and
	 * rotates client.camera by the camera position and angles, which would otherwise pile onto last
	 * frame's transform.
	 */
	static void refreshCamera(byte guard) {
		client.camera.reset();
	}
}
