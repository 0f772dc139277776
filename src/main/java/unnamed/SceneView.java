package unnamed;

/**
 * The loaded map area the client views: its scene graph, the tile it starts at (the region
 * origin), its size in tiles, the loc definitions its locs are drawn from and the map elements
 * placed on it. client.scene holds the current one.
 */
public class SceneView {
	SceneData scene;
	Tile baseTile;
	int sizeX;
	int height;
	DefinitionCache2 definitions;
	TileSet tileSet;
	/** The per-tile settings of the area (bridges and the like). */
	Utf8Reader tileFlags;
	/** Events posted to the area, oldest first. */
	final java.util.ArrayDeque<ScriptRunner2> events = new java.util.ArrayDeque<>();
	/** The view drawn of the area, see getMapView. */
	final MapView mapView = new MapView();
	/** Per-tile bytes of every level, see getTileData. */
	byte[][][] tileData;
	/** The environment (sky, fog, lighting, see SceneTiles) the area is drawn in. */
	SceneTiles environment;

	SceneView(SceneData scene, Tile baseTile, int sizeX, int height, DefinitionCache2 definitions, TileSet tileSet,
			Utf8Reader tileFlags) {
		this.tileFlags = tileFlags;
		this.scene = scene;
		this.baseTile = baseTile;
		this.sizeX = sizeX;
		this.height = height;
		this.definitions = definitions;
		this.tileSet = tileSet;
		// The area's environment, one cell per tile: the display in use and the model archive its sky is read from.
		this.environment = new SceneTiles(SceneBase.activeCache, ActorStateMachine.pool, sizeX, height);
		// The area in view: its tiles and grounds are the ones the actors standing on it read.
		PaletteRenderer.tiles = scene.tiles;
		PaletteRenderer.planeGrids = scene.levels;
		// Flat ground (heights 0) until the area is first built (RegionRebuild).
		this.flatTerrain = new ClientResetHandler(scene, scene.planes, sizeX, height, true, ConfigIndex.instance, ConditionGate.instance, tileFlags);
		// One flag per 8-tile chunk of the area, the grid WorldRenderer.initCollisionMap makes once the
		// size is known (the visibility and minimap passes read it, a loc change too).
		CollisionMap.chunkFlags = new boolean[sizeX >> 3][height >> 3];
	}

	/** The light levels the server sets on the area's scene objects (UpdateHandler LOC_ACTOR). */
	final Plane planeData = new Plane();

	Plane getPlaneData(int guard) {
		return this.planeData;
	}

	public SceneData getScene(int guard) {
		return this.scene;
	}

	/** The region origin: tile coordinates of the area's south-west corner. */
	public Tile getBaseTile(int guard) {
		return this.baseTile;
	}

	/** Width of the area in tiles. */
	public int getSizeX(int guard) {
		return this.sizeX;
	}

	/** Length of the area in tiles (along z). */
	public int getHeight(int guard) {
		return this.height;
	}

	public DefinitionCache2 getDefinitions(int guard) {
		return this.definitions;
	}

	/** Hands the area the loc definitions (the game loader's DefinitionCache2) its locs are drawn from. */
	public void setDefinitionCache(DefinitionCache2 definitions, int guard) {
		this.definitions = definitions;
	}

	/** The loc definitions the area's locs are loaded from; LocationObject asks it whether a loc is ready. */
	public DefinitionCache2 getObjectLoader(int guard) {
		return this.definitions;
	}

	/**
	 * The map builder of the area's scene (its ground heights at the tile corners, tileHeights
	 * [plane][x][y], are what the cameras collide with); before the area is first built, flat
	 * ground of the area's size (all heights 0).
	 */
	public ClientResetHandler getTerrain(int guard) {
		return null != this.scene.builder ? this.scene.builder : this.flatTerrain;
	}

	/** The area's heights and flat grounds before it is first built (getTerrain). */
	ClientResetHandler flatTerrain;

	/** The environment the area is drawn in: its frame gives fog and light, refreshView moves it on. */
	public SceneTiles getEnvironment(int guard) {
		return this.environment;
	}

	/** The map elements (icons and labels) placed on the area. */
	public TileSet getTileSet(int guard) {
		return this.tileSet;
	}

	/** The per-tile settings of the area. */
	public Utf8Reader getTileFlags(int guard) {
		return this.tileFlags;
	}

	/**
	 * One byte per tile and level ([4][sizeX][height]), filled by Sentinel.fillTileFlags for the
	 * scene detail option; null until first filled or when the option clears it.
	 */
	public byte[][][] getTileData(int guard) {
		return this.tileData;
	}

	public void setTileData(byte[][][] tileData, byte guard) {
		this.tileData = tileData;
	}

	/**
	 * Queues an event for the area: the login reply and the map rebuild packets post the copied
	 * rebuild payload here, and the game frame posts START once the root interface is loaded.
	 */
	public void postEvent(ScriptRunner2 event, int guard) {
		this.events.addLast(event);
	}

	/** The rebuild whose map groups are being loaded; null when none waits. */
	RegionRebuild rebuild;

	/** The rebuild the area was last built from; a refresh builds the same area from it again. */
	RegionRebuild built;

	/**
	 * Once a game tick (SessionData.processMessages): takes the posted events, oldest first. A
	 * rebuild (PRIMARY or SECONDARY) is read and takes the area over at once (RegionRebuild.begin:
	 * the new base tile, an empty flat area), replacing one still loading, and the area is shown as
	 * not loaded until it is built; once every map group of the waiting rebuild is in, the area is
	 * built from them (RegionRebuild.build) and shown as loaded. A refresh (setRefresh, after a
	 * toolkit change) takes the area over again from the rebuild it was last built from (the same
	 * base and groups) unless a rebuild is loading, which is built with the new toolkit anyway.
	 * START (the cutscene's) is not built here: nothing in the tree shows its area.
	 */
	public void processEvents(int guard) {
		for (ScriptRunner2 event = this.events.pollFirst(); null != event; event = this.events.pollFirst()) {
			if (SessionEventType.PRIMARY == event.handler || SessionEventType.SECONDARY == event.handler) {
				this.rebuild = new RegionRebuild(event.frame);
				this.rebuild.begin(this, false);
				client.sceneLoaded = false;
			}
		}
		if (this.refreshPending) {
			this.refreshPending = false;
			if (null == this.rebuild && null != this.built) {
				this.rebuild = this.built;
				this.rebuild.begin(this, true);
				client.sceneLoaded = false;
			}
		}
		if (null != this.rebuild && this.rebuild.requestGroups(Orientation.archive)) {
			this.rebuild.build(this, Orientation.archive, SceneBase.activeCache);
			this.built = this.rebuild;
			this.rebuild = null;
			client.sceneLoaded = true;
		}
	}

	/** The view drawn of the area; callers invalidate it when what it shows changes. */
	public MapView getMapView(int guard) {
		return this.mapView;
	}
	/** Whether a region waits to be built for this area (peekState). */
	final MapLoader mapLoader = new MapLoader();

	/** The region the server last asked this area to show (REBUILD_MAP); -1 before any. */
	int regionId = -1;

	/**
	 * A graphics option changed (the option script ops, the console's timer modes): the view of the
	 * area no longer matches the options and is built again on its next draw.
	 */
	public void resetInteraction(int guard) {
		this.mapView.invalidate(guard);
	}

	/** Set when the area is to be built again (after a toolkit change, SceneTileLoader); processEvents takes and clears it. */
	boolean refreshPending;

	/**
	 * When console command 2 last rebuilt the area (kept multiplied by -3261159400052593983L as the
	 * command writes it) and its mark; OverlayData.handleCommand, which has no caller, alone names them.
	 */
	long lastTime;
	boolean dirty;

	/**
	 * ModeConstants.NONE until the area is built (its scene has a map builder and with it the ground
	 * that SceneTileLoader.updateTileObjects samples), LOADED after.
	 */
	public ModeConstants getMode(int guard) {
		return null == this.scene.builder ? ModeConstants.NONE : ModeConstants.LOADED;
	}

	/**
	 * The toolkit changed: what was drawn of the area for the old one (its view, the minimap) is out
	 * of date, and the environment is made again for the new one.
	 */
	public void prepare(short guard) {
		this.mapView.invalidate(guard);
		MinimapCache.sprite = null;
		// The environment draws through the toolkit it was made with (SceneTiles.renderer, final): one made
		// with the new toolkit takes over its state (copyStateFrom) and the server's focus (setFocus, which
		// copyStateFrom leaves out); the area's rebuild fills its grid again.
		SceneTiles environment = new SceneTiles(SceneBase.activeCache, ActorStateMachine.pool, this.sizeX, this.height);
		environment.copyStateFrom(this.environment, guard);
		environment.setFocus(this, this.environment.getFocusEntity((byte) 0), 0, guard);
		// setFocus took the reset a new environment starts with (the first target is applied at once): put back.
		environment.requestReset(guard);
		this.environment = environment;
		// A rebuild still loading decodes the area's environment blocks into its builder's environment (tileCache).
		if (null != this.rebuild) {
			this.rebuild.builder.tileCache = environment;
		}
	}

	public void setRefresh(boolean refresh, int guard) {
		this.refreshPending = refresh;
	}

	/**
	 * The entity the camera of the area follows: the local player once placed, null before (the
	 * follow cameras of ClientState2 run only then).
	 */
	public Player getFocus(int guard) {
		return PackedRecordTable.instance;
	}

	/** Makes regionId the region this area shows and marks its view out of date. */
	public void loadRegion(int regionId, int guard) {
		this.regionId = regionId;
		this.mapView.invalidate(guard);
	}

	/**
	 * The toolkit is going away (ClientStateSync.clearScene): the skins, models and textures the
	 * environment made with it are dropped, to be made again on their next request.
	 */
	public void unload(byte guard) {
		if (this.environment != null) {
			this.environment.clearCaches(guard);
		}
	}

	/**
	 * After a toolkit change: the view is built again on its next draw; with immediate, the
	 * environment also switches at once instead of fading to its next state.
	 */
	public void reset(boolean immediate, int guard) {
		this.mapView.invalidate(guard);
		if (immediate && this.environment != null) {
			this.environment.requestReset(guard);
		}
	}

	/** The area's map loader, whose pending region decides whether zone updates are kept (UpdateHandler). */
	public MapLoader peekState(int guard) {
		return this.mapLoader;
	}

	/** The lighting the area's scene is drawn in: its environment (fog, light, sky; WorldSelector's draw). */
	public SceneTiles getLighting(int guard) {
		return this.environment;
	}

	/**
	 * The ground height of the area's tile (x, y) on level plane, in scene tile coordinates; -1 for
	 * a tile outside the area or before the terrain is built.
	 */
	public int probe(int x, int y, int plane, byte guard) {
		ClientResetHandler terrain = this.scene == null ? null : this.scene.builder;
		if (terrain == null || terrain.tileHeights == null || plane < 0 || plane >= terrain.tileHeights.length || x < 0
				|| y < 0 || x >= terrain.tileHeights[plane].length || y >= terrain.tileHeights[plane][x].length) {
			return -1;
		}
		return terrain.tileHeights[plane][x][y];
	}
}
