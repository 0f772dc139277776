/*
 * Keeps the static state of a world-map view and drives it. It covers the staged load of the
 * current area (archive, region bounds, zoom, ground pass, static elements, label fonts), the
 * mapping from region-relative world tiles onto a screen clip, and the per-frame drawing of placed
 * elements with their models, labels, flashing hints and edge markers. Area changes go through
 * openScene or setScene into loadScene, which resets loadProgress; updateLoading must then be
 * called each frame until the stage reads 100. Drawing fills ConfigReader.activeSource with
 * SceneEntry hit boxes, which updateFrame tests against the mouse to add menu options and raise
 * hover events.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Runtime extends ClientConfig3 {
	/**
	 * Ids that getFlagState and setFlag compare against, each read through its own multiplier; a
	 * match with keyA, keyB or keyC reaches stateA, stateB or stateC, checked in that order, so
	 * equal keys resolve to the first.
	 */
	static int keyA = 0;
	static int keyB = 1115171663;
	static int keyC = -112552570;
	/**
	 * Seeds currentTime in the static initialiser, through a multiplier.
	 */
	public static int baseTime = 1320542523;
	/**
	 * Seeds hintMagic at class load; setHintDuration returns hintMagic to a value built from it
	 * whenever a duration below 1 is given.
	 */
	public static int defaultHint = -23115574;
	/**
	 * Stage counter for updateLoading, compared as loadProgress * 799680781 with 10, 20, 60, 70
	 * and 100. At 100 the area is ready: drawMinimap stops showing its loading bar, drawOverview
	 * starts drawing and findClosestPosition stops returning -2. drawMinimap also takes the
	 * loading bar's fill width from it under a different multiplier.
	 */
	public static int loadProgress = 0;
	/**
	 * Glide target of the scroll centre, region-relative and read through multipliers; updateFrame
	 * moves toward it only while neither axis reads -1. setCursorPos sets it; clampScroll,
	 * centerCamera and setScrollPos put both back to these initial values.
	 */
	static int targetX = -355844139;
	static int targetY = -53574725;
	/**
	 * Gates the mouse hit test at the end of updateFrame; while false no menu options are added
	 * and no hover events are raised.
	 */
	static boolean hasTarget = false;
	/**
	 * Centre requested by openScene for the next load. Stage 10 uses it when the player's tile is
	 * not taken, then puts pendingX and pendingY back to these initial values and clears
	 * pendingFlag, so each request is used at most once.
	 */
	static int pendingX = 414782799;
	static int pendingY = -1564356597;
	static boolean pendingFlag = false;
	/**
	 * Label fonts and their metrics, indexed [row][column] as selectFont picks them (3 rows, 5
	 * zoom columns); a slot counts as loaded only when both arrays hold an entry for it, so the
	 * font stage reloads a slot whenever either side is missing.
	 */
	static Font2[][] fontCache = new Font2[3][5];
	static ArrayUtil[][] metricsCache = new ArrayUtil[3][5];
	/**
	 * Flashing hints keyed by object id (hintsByKey) and by definition rotation (hintsByType).
	 * putHint and putTypeHint add them, updateFrame counts them down, and the drawers look the
	 * object-id table up first and fall back to the type table.
	 */
	static HashMap hintsByKey = new HashMap();
	static HashMap hintsByType = new HashMap();
	/**
	 * Repeat count given to each new hint as its stackAux; updateFrame uses one repeat each time a
	 * hint's countdown runs out.
	 */
	static int currentTime;
	/**
	 * Hint period: new and restarted hints begin their countdown from it, and the flash alpha is
	 * computed relative to it, so a zero period would make those divisions fail.
	 */
	static int hintMagic;
	/**
	 * When true, expired hints restart with a full countdown whatever their remaining repeats;
	 * when false, a hint with 1 or fewer repeats left is removed.
	 */
	static boolean keepHints;
	/**
	 * When true, drawEntities empties the hit list and draws no elements, so nothing can be
	 * hovered or clicked that frame.
	 */
	public static boolean paused;
	/**
	 * Entities whose sort key is in hiddenA or whose rotation is in hiddenB fail
	 * isSelectableEntity; resetAll empties both, and the static initialiser builds each with size
	 * argument 8.
	 */
	static public NodeHashTable hiddenA;
	static public NodeHashTable hiddenB;
	/**
	 * Iterator over the actors store used by the find methods; the poll-based finders rebind it
	 * with setSource before each poll because updateVisibility replaces the store object.
	 */
	static NodeQueue actorQueue;
	/**
	 * Hide labelled entities whose scale reads 0, 1 or 2 respectively; unlabelled entities and
	 * other scales are never affected.
	 */
	static public boolean blockedA = false;
	static public boolean blockedB = false;
	static public boolean blockedC = false;
	/**
	 * Toggled through setFlag; drawMinimap passes the negation of stateB and of stateC as
	 * setupRender's first two arguments.
	 */
	static boolean stateB = false;
	static boolean stateC = false;
	static boolean stateA = false;
	/**
	 * Read through a multiplier in updateFrame as the largest divisor of a glide step, which
	 * bounds how many frames a long glide is spread over.
	 */
	static int stepLimit = -1797512024;
	/**
	 * The area shown and its archive; sceneDirty is set while its widgets still load.
	 */
	static Annotation currentScene;
	static boolean sceneDirty;
	/** The current area's static elements (its "_staticelements" group), empty when the area has none. */
	static TileSet tileSet;
	/**
	 * The loaded region, in map tiles: its 64-aligned base and its size.
	 */
	static int regionBaseX;
	static int regionBaseY;
	static int regionWidth;
	static int regionHeight;
	/**
	 * The screen rectangle the map is drawn into, and the world span it shows.
	 */
	static int clipLeft;
	static int clipRight;
	static int clipTop;
	static int clipBottom;
	static int worldMinX;
	static int worldMaxX;
	static int worldMinY;
	static int worldMaxY;
	/**
	 * Zoom drawn now and zoom being moved toward; zoomHalf is half the target, truncated.
	 */
	static float currentZoom;
	static float targetZoom;
	static int zoomHalf;
	/**
	 * Random-walk offsets kept across loads: stage 10 moves each by -2..2, clamps yaw to -8..8 and
	 * pitch to -16..16, and hands them to applyLighting and the ground pass.
	 */
	static int yawOffset;
	static int pitchOffset;
	/**
	 * When set and labels are off, layoutActor skips actors whose tile is outside the span shown,
	 * and reports them as handled so no edge marker is made.
	 */
	static boolean lockMode;
	/**
	 * The keys scripts have switched on (a node per key); null until a table is set up.
	 */
	static NodeHashTable paramTable;
	/**
	 * The placed elements of the area shown, walked through actorQueue.
	 */
	static CacheStore actors;

	static {
		// The start values are built from baseTime and defaultHint through multipliers; they
		// differ from those fields' raw values.
		Runtime.currentTime = baseTime * -762537859;
		Runtime.hintMagic = 2043263377 * defaultHint;
		Runtime.keepHints = false;
		Runtime.paused = false;
		// The two hidden tables start empty, and each find method and draw pass works against them
		// from the first frame.
		Runtime.hiddenA = new NodeHashTable(8);
		Runtime.hiddenB = new NodeHashTable(8);
		// actorQueue starts on an empty store so the finders never see a null source; they rebind
		// it to actors before use.
		Runtime.actorQueue = new NodeQueue(new CacheStore());
	}

	/**
	 * Picks the area under the player's base tile, or the one looked up by an id taken from
	 * ClientConfig3.entityDefs when none is found there, and reloads it when it differs from
	 * EffectFactory.annotationCache or ref is true. A reload marks sceneDirty, so stage 20 waits
	 * for the ground pass, and resets the palette renderer.
	 */
	static void refreshScene(boolean ref) {
		Tile tile = PackedRecordTable.instance.getTilePosition((byte) -87);
		Annotation scene = Runtime.findObjectAt(tile.x * -223336775, 2078507111 * tile.y);
		if (null == scene) {
			scene = Runtime.lookup(ClientConfig3.entityDefs.width * -983170959);
		}
		// ref forces a reload of the same area; without it, an unchanged area leaves loading and
		// caches untouched.
		if (EffectFactory.annotationCache != scene || ref) {
			EffectFactory.annotationCache = scene;
			// loadScene returns false only for a null scene, so sceneDirty and the palette reset
			// happen whenever an area was found, and the cache still records the null otherwise.
			if (Runtime.loadScene(scene)) {
				sceneDirty = true;
				PaletteRenderer.resetState(-377040748);
			}
		}
	}

	/**
	 * Rebinds actorQueue to actors and polls a single actor; if that actor's definition is
	 * missing, casts no shadow or fails its conditions, the result comes from
	 * MapFaceSet.findHoveredEntry instead. Null when there are no actors or the poll yields none.
	 */
	public static ActorInfo findTargetActor() {
		if (Runtime.actors == null || null == Runtime.actorQueue) {
			return null;
		}
		// Rebinding first keeps the queue on the current store, which each load replaces with a
		// new CacheStore.
		actorQueue.setSource(Runtime.actors, (short) 255);
		ActorInfo actor = (ActorInfo) actorQueue.poll((byte) 1);
		if (null == actor) {
			return null;
		}
		// The definition is fetched by object id; a null result takes the fallback path below
		// instead of being used.
		EntityDefinition2 e = Controls.cacheManager.fetchFile(1695489401 * actor.objectId, -1696695888);
		if (e == null || !e.castsShadow || !e.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return MapFaceSet.findHoveredEntry((byte) -107);
		}
		return actor;
	}

	// Steps through the loading stages: archive, region layout, widgets, static elements, fonts.
	final static void updateLoading(Graphics2 g, RegionArray settings) {
		// Nothing happens once the stage reads 100 or when there is no area; otherwise each call
		// works on one stage and returns, except that a ready archive falls straight through into
		// the region stage in the same call.
		if (loadProgress * 799680781 != 100 && null != Runtime.currentScene) {
			Clock.tick(-1615909715);
			Clock.tick(1874466974);
			if (799680781 * loadProgress < 10) {
				// While the archive is pending, every font group named in the world-map defaults
				// is dropped from both font sources, so the font stage later loads them afresh for
				// this area.
				for (int row = 0; row < Runtime.fontCache.length; ++row) {
					for (int col = 0; col < Runtime.fontCache[row].length; ++col) {
						TextFormatter.fontSource.clearGroup(ClientConfig3.entityDefs.models[row][col], 1791134478);
						FontLoader.archive.clearGroup(ClientConfig3.entityDefs.models[row][col], 848730646);
					}
				}
				// While the area's archive group is incomplete, loadProgress is set from the
				// group's percent divided by 10 with integer division (45 percent gives 4) before
				// the multiplier, and the call ends.
				if (!Runtime.archive.isNamedLoaded(currentScene.name, (byte) -6)) {
					loadProgress = Runtime.archive.getNamedFileProgress(currentScene.name, (short) -23880) / 10 * 1378602437;
					return;
				}
				// Reached only once the group is loaded; execution continues to the region stage
				// check below in this same call.
				loadProgress = 901122482;
			}
			if (10 == loadProgress * 799680781) {
				// The origin is rounded down to a multiple of 64 by >> 6 << 6; the far corner held
				// in widthTiles and heightTiles is rounded down the same way and 64 is added, so
				// the region spans whole 64-tile blocks. Origin 3210 gives base 3200, and a far x
				// of 3300 gives width 3264 + 64 - 3200 = 128.
				regionBaseX = currentScene.originTileX * 457630321 >> 6 << 6;
				regionBaseY = -432361639 * currentScene.originTileY >> 6 << 6;
				regionWidth = 64 + ((currentScene.widthTiles * 436721191 >> 6 << 6) - regionBaseX);
				regionHeight = 64 + ((-1917135919 * currentScene.heightTiles >> 6 << 6) - regionBaseY);
				// resolvePath and resolveTile write the resolved tile into path[1] and path[2];
				// path[0] is not read here.
				int[] path = new int[3];
				int localX = -1;
				int localY = -1;
				ColorVector pos = PackedRecordTable.instance.getState().position;
				Tile tile = client.scene.getBaseTile(-254827146);
				// The scene base tile plus the player position >> 9 (a division by 512, so a position
				// of 1536 adds 3) is resolved into map coordinates in path[1] and path[2]. On
				// failure localX and localY stay -1, which fails the range check below.
				if (currentScene.resolvePath(PackedRecordTable.instance.plane,
						-223336775 * tile.x + ((int) pos.x >> 9),
						2078507111 * tile.y + ((int) pos.z >> 9), path, 1040001119)) {
					// Region-relative tile of the player; values outside 0..width-1 or 0..height-1
					// mean the player is not on this area's region.
					localX = path[1] - regionBaseX;
					localY = path[2] - regionBaseY;
				}
				// The player's tile is used only when openScene did not force a position and it
				// lies inside the region; it is then moved by a random -5..4 tiles per axis, since
				// (int)(random * 10) gives 0..9.
				if (!Runtime.pendingFlag && localX >= 0 && localX < regionWidth && localY >= 0 && localY < regionHeight) {
					int jitteredX = localX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = localY + ((int) (Math.random() * 10.0) - 5);
					// The scroll centre is stored in these two fields of other classes through
					// multipliers; drawMinimap and the clamp methods read them back.
					EntityDefinition2.instanceCount = jitteredX * 1872338707;
					FalloffEvaluator.cacheVersion = jitteredY * 882556291;
				} else if (968826449 * Runtime.pendingX != -1 && -1 != Runtime.pendingY * 1531823197) {
					currentScene.resolveTile(968826449 * Runtime.pendingX, Runtime.pendingY * 1531823197, path,
							1858358209);
					if (null != path) {
						EntityDefinition2.instanceCount = 1872338707 * (path[1] - regionBaseX);
						FalloffEvaluator.cacheVersion = (path[2] - regionBaseY) * 882556291;
					}
					Runtime.pendingY = -1564356597;
					Runtime.pendingX = 414782799;
					Runtime.pendingFlag = false;
				} else {
					// Otherwise the area's packed centre is used: bits 14..27 give x and the low
					// 14 bits give y, each masked with 0x3FFF.
					currentScene.resolveTile(currentScene.centerX * 435659187 >> 14 & 0x3FFF,
							435659187 * currentScene.centerX & 0x3FFF, path, -613163167);
					EntityDefinition2.instanceCount = 1872338707 * (path[1] - regionBaseX);
					FalloffEvaluator.cacheVersion = 882556291 * (path[2] - regionBaseY);
				}
				// The area's zoom percent sets both current and target zoom, so a fresh area
				// appears without a zoom animation: 25 to 2, 37 to 3, 50 to 4, 75 to 6, 100 to 8,
				// 200 to 16, and any other value to 8. setZoom and getZoom use the same table.
				if (-1876829139 * currentScene.zoomLevel == 25) {
					currentZoom = 2.0f;
					targetZoom = 2.0f;
				} else if (-1876829139 * currentScene.zoomLevel == 37) {
					currentZoom = 3.0f;
					targetZoom = 3.0f;
				} else if (50 == currentScene.zoomLevel * -1876829139) {
					currentZoom = 4.0f;
					targetZoom = 4.0f;
				} else if (75 == currentScene.zoomLevel * -1876829139) {
					currentZoom = 6.0f;
					targetZoom = 6.0f;
				} else if (-1876829139 * currentScene.zoomLevel == 100) {
					currentZoom = 8.0f;
					targetZoom = 8.0f;
				} else if (200 == -1876829139 * currentScene.zoomLevel) {
					currentZoom = 16.0f;
					targetZoom = 16.0f;
				} else {
					currentZoom = 8.0f;
					targetZoom = 8.0f;
				}
				zoomHalf = (int) targetZoom >> 1;
				// The offset table must follow zoomHalf; updateFrame refreshes both whenever the
				// zoom moves.
				zoomTable = ZoomTables.forLevel(zoomHalf, -1945892644);
				// Runs after the region bounds and the jittered or resolved centre are set, so it
				// works on the new area's values.
				ComponentDef.clampScrollPositions(1045737552);
				// Stage 60 sets tileSet to null after using it, so after an earlier load this
				// leaves actors empty until stage 60 builds them again for this area.
				updateVisibility();
				// A fresh hit list for this area; drawEntities clears it each frame and the layout
				// methods append to it.
				ConfigReader.activeSource = new CacheStore();
				// Each load nudges the yaw offset by -2..2, from (int)(random * 5) - 2, then keeps
				// it within -8..8.
				yawOffset += (int) (Math.random() * 5.0) - 2;
				if (yawOffset < -8) {
					yawOffset = -8;
				}
				if (yawOffset > 8) {
					yawOffset = 8;
				}
				// Pitch walks the same way but within -16..16.
				pitchOffset += (int) (Math.random() * 5.0) - 2;
				if (pitchOffset < -16) {
					pitchOffset = -16;
				}
				if (pitchOffset > 16) {
					pitchOffset = 16;
				}
				// applyLighting gets yaw >> 2 << 10, a multiple of 1024 (offset 7 gives 1024, -8
				// gives -2048), and the pitch halved with rounding toward minus infinity (-3 gives
				// -2, 16 gives 8).
				applyLighting(settings, yawOffset >> 2 << 10, pitchOffset >> 1);
				// The shared caches are resized here, before the ground pass of stage 20 starts.
				Runtime.definitions.resize(1024, 256, (short) 169);
				Runtime.resourceCache.reinit(256, 256, (byte) 1);
				Runtime.loginManager.resizeCache(4096, (byte) -40);
				ModelData.assetLoader.resizeCache(256, 1054343455);
				loadProgress = 1802244964;
				return;
			}
			if (20 == loadProgress * 799680781) {
				// With sceneDirty set by refreshScene, the stage stays here until updateWidgets
				// reports the pass complete. Otherwise the pass is run once between two
				// SoundPlayer updates, the stage moves on regardless of its result, and component
				// state is cleared.
				if (sceneDirty) {
					if (updateWidgets(g, yawOffset, pitchOffset, sceneDirty)) {
						loadProgress = 1111767596;
					}
				} else {
					SoundPlayer.update(true, (byte) -49);
					updateWidgets(g, yawOffset, pitchOffset, sceneDirty);
					loadProgress = 1111767596;
					SoundPlayer.update(true, (byte) -114);
					ComponentBase.clearState(1249837662);
				}
				return;
			}
			if (799680781 * loadProgress == 60) {
				// Static elements live in an archive group named after the area plus
				// "_staticelements". When that group exists the stage waits until it is loaded;
				// when it does not, an empty TileSet is used and the area simply has no elements.
				if (Runtime.archive
						.hasNamedGroup(String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
								-1836089561)) {
					if (!Runtime.archive.isNamedLoaded(
							String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
							(byte) -4)) {
						return;
					}
					tileSet = TileRotation.loadTileSet(Runtime.archive,
							String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
							client.showLabels, -785878533);
				} else {
					tileSet = new TileSet(0);
				}
				// Builds actors from the tile set just loaded, then drops the tile set, so tileSet
				// is null once this stage is done.
				Runtime.releaseTileBuffers();
				loadProgress = 2012890078;
				SoundPlayer.update(true, (byte) -122);
				ComponentBase.clearState(1973136590);
				return;
			}
			// Font stage: each of the 3 x 5 slots lacking a font or metrics is loaded from both
			// sources. The first slot still unavailable ends the call, and the next call resumes
			// there because filled slots are skipped. Each slot loaded adds 1378602437 to
			// loadProgress.
			if (loadProgress * 799680781 >= 70) {
				for (int row = 0; row < 3; ++row) {
					for (int col = 0; col < 5; ++col) {
						if (null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
							Runtime.fontCache[row][col] = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource,
									ClientConfig3.entityDefs.models[row][col], true, true, 2092149440);
							Runtime.metricsCache[row][col] = ArrayUtil.load(FontLoader.archive,
									ClientConfig3.entityDefs.models[row][col], (byte) -8);
							if (null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
								return;
							}
							loadProgress += 1378602437;
						}
					}
				}
				// Reached only when all 15 slots hold both entries; loadProgress takes its last
				// value and System.gc() asks the JVM to collect what the load left behind.
				loadProgress = 421290228;
				System.gc();
			}
			return;
		}
	}

	/**
	 * Performs the same stages as updateLoading, step for step, with the same state changes; only
	 * the trailing int arguments of the calls differ.
	 */
	final static void updateLoadingAlt(Graphics2 g, RegionArray settings) {
		if (loadProgress * 799680781 != 100 && null != Runtime.currentScene) {
			Clock.tick(1515018305);
			Clock.tick(-1208789409);
			if (799680781 * loadProgress < 10) {
				for (int row = 0; row < Runtime.fontCache.length; ++row) {
					for (int col = 0; col < Runtime.fontCache[row].length; ++col) {
						TextFormatter.fontSource.clearGroup(ClientConfig3.entityDefs.models[row][col], 1433037785);
						FontLoader.archive.clearGroup(ClientConfig3.entityDefs.models[row][col], 2115271994);
					}
				}
				if (!Runtime.archive.isNamedLoaded(currentScene.name, (byte) -112)) {
					// As in updateLoading, the group's percent divided by 10 is stored through
					// 1378602437 while the archive is incomplete.
					loadProgress = Runtime.archive.getNamedFileProgress(currentScene.name, (short) -21645) / 10 * 1378602437;
					return;
				}
				loadProgress = 901122482;
			}
			if (10 == loadProgress * 799680781) {
				// Region bounds again rounded to whole 64-tile blocks; origin 3210 gives base
				// 3200.
				regionBaseX = currentScene.originTileX * 457630321 >> 6 << 6;
				regionBaseY = -432361639 * currentScene.originTileY >> 6 << 6;
				regionWidth = 64 + ((currentScene.widthTiles * 436721191 >> 6 << 6) - regionBaseX);
				regionHeight = 64 + ((-1917135919 * currentScene.heightTiles >> 6 << 6) - regionBaseY);
				int[] path = new int[3];
				int localX = -1;
				int localY = -1;
				ColorVector pos = PackedRecordTable.instance.getState().position;
				Tile tile = client.scene.getBaseTile(-611890195);
				if (currentScene.resolvePath(PackedRecordTable.instance.plane,
						-223336775 * tile.x + ((int) pos.x >> 9),
						2078507111 * tile.y + ((int) pos.z >> 9), path, 222527752)) {
					localX = path[1] - regionBaseX;
					localY = path[2] - regionBaseY;
				}
				// Player tile first, jittered by -5..4, then the pending tile, then the area
				// centre.
				if (!Runtime.pendingFlag && localX >= 0 && localX < regionWidth && localY >= 0 && localY < regionHeight) {
					int jitteredX = localX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = localY + ((int) (Math.random() * 10.0) - 5);
					EntityDefinition2.instanceCount = jitteredX * 1872338707;
					FalloffEvaluator.cacheVersion = jitteredY * 882556291;
				} else if (968826449 * Runtime.pendingX != -1 && -1 != Runtime.pendingY * 1531823197) {
					currentScene.resolveTile(968826449 * Runtime.pendingX, Runtime.pendingY * 1531823197, path,
							495841931);
					if (null != path) {
						EntityDefinition2.instanceCount = 1872338707 * (path[1] - regionBaseX);
						FalloffEvaluator.cacheVersion = (path[2] - regionBaseY) * 882556291;
					}
					Runtime.pendingY = -1564356597;
					Runtime.pendingX = 414782799;
					Runtime.pendingFlag = false;
				} else {
					currentScene.resolveTile(currentScene.centerX * 435659187 >> 14 & 0x3FFF,
							435659187 * currentScene.centerX & 0x3FFF, path, -648352291);
					EntityDefinition2.instanceCount = 1872338707 * (path[1] - regionBaseX);
					FalloffEvaluator.cacheVersion = 882556291 * (path[2] - regionBaseY);
				}
				// Same zoom table as setZoom; unlisted percents fall back to 8.
				if (-1876829139 * currentScene.zoomLevel == 25) {
					currentZoom = 2.0f;
					targetZoom = 2.0f;
				} else if (-1876829139 * currentScene.zoomLevel == 37) {
					currentZoom = 3.0f;
					targetZoom = 3.0f;
				} else if (50 == currentScene.zoomLevel * -1876829139) {
					currentZoom = 4.0f;
					targetZoom = 4.0f;
				} else if (75 == currentScene.zoomLevel * -1876829139) {
					currentZoom = 6.0f;
					targetZoom = 6.0f;
				} else if (-1876829139 * currentScene.zoomLevel == 100) {
					currentZoom = 8.0f;
					targetZoom = 8.0f;
				} else if (200 == -1876829139 * currentScene.zoomLevel) {
					currentZoom = 16.0f;
					targetZoom = 16.0f;
				} else {
					currentZoom = 8.0f;
					targetZoom = 8.0f;
				}
				zoomHalf = (int) targetZoom >> 1;
				zoomTable = ZoomTables.forLevel(zoomHalf, -1945892644);
				ComponentDef.clampScrollPositions(-219425725);
				updateVisibility();
				ConfigReader.activeSource = new CacheStore();
				// Yaw walks by -2..2 within -8..8, pitch by -2..2 within -16..16.
				yawOffset += (int) (Math.random() * 5.0) - 2;
				if (yawOffset < -8) {
					yawOffset = -8;
				}
				if (yawOffset > 8) {
					yawOffset = 8;
				}
				pitchOffset += (int) (Math.random() * 5.0) - 2;
				if (pitchOffset < -16) {
					pitchOffset = -16;
				}
				if (pitchOffset > 16) {
					pitchOffset = 16;
				}
				applyLighting(settings, yawOffset >> 2 << 10, pitchOffset >> 1);
				Runtime.definitions.resize(1024, 256, (short) 169);
				Runtime.resourceCache.reinit(256, 256, (byte) 1);
				Runtime.loginManager.resizeCache(4096, (byte) -3);
				ModelData.assetLoader.resizeCache(256, 1054343455);
				loadProgress = 1802244964;
				return;
			}
			if (20 == loadProgress * 799680781) {
				if (sceneDirty) {
					// The stage advances only once updateWidgets returns true when sceneDirty is
					// set.
					if (updateWidgets(g, yawOffset, pitchOffset, sceneDirty)) {
						loadProgress = 1111767596;
					}
				} else {
					SoundPlayer.update(true, (byte) -74);
					updateWidgets(g, yawOffset, pitchOffset, sceneDirty);
					loadProgress = 1111767596;
					SoundPlayer.update(true, (byte) -1);
					ComponentBase.clearState(1268018665);
				}
				return;
			}
			if (799680781 * loadProgress == 60) {
				// The static element group is named after the area with "_staticelements"
				// appended.
				if (Runtime.archive
						.hasNamedGroup(String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
								1218141450)) {
					if (!Runtime.archive.isNamedLoaded(
							String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
							(byte) -56)) {
						return;
					}
					tileSet = TileRotation.loadTileSet(Runtime.archive,
							String.valueOf(new StringBuilder().append(currentScene.name).append("_staticelements")),
							client.showLabels, 448153077);
				} else {
					tileSet = new TileSet(0);
				}
				Runtime.releaseTileBuffers();
				loadProgress = 2012890078;
				SoundPlayer.update(true, (byte) -110);
				ComponentBase.clearState(1128467142);
				return;
			}
			if (loadProgress * 799680781 >= 70) {
				// Slots already holding both font and metrics are skipped, so a call that stops
				// early resumes at the first missing slot.
				for (int row = 0; row < 3; ++row) {
					for (int col = 0; col < 5; ++col) {
						if (null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
							Runtime.fontCache[row][col] = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource,
									ClientConfig3.entityDefs.models[row][col], true, true, 2130417429);
							Runtime.metricsCache[row][col] = ArrayUtil.load(FontLoader.archive,
									ClientConfig3.entityDefs.models[row][col], (byte) -41);
							if (null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
								return;
							}
							loadProgress += 1378602437;
						}
					}
				}
				loadProgress = 421290228;
				System.gc();
			}
			return;
		}
	}

	/**
	 * Filters in order: null, variant resolution, collidable, conditions, the two hidden tables,
	 * and for labelled entities the blocked flag matching their scale; any failure gives false.
	 * drawEntities and both overview drawers use it to decide what is drawn and what gets a hint
	 * square.
	 */
	static boolean isSelectableEntity(EntityDefinition2 entityDefinition2) {
		if (null == entityDefinition2) {
			return false;
		}
		// An entity with childIds is judged by the variant resolveVariantChecked picks. A null result means
		// no variant applies, so the entity is not selectable.
		if (entityDefinition2.childIds != null) {
			// The resolved child, not the parent, is checked against every test that follows.
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 9);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		if (!entityDefinition2.collidable) {
			return false;
		}
		if (!entityDefinition2.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return false;
		}
		// hiddenA is searched by sort key and hiddenB by rotation; any node found hides the entity
		// from map and overview alike.
		if (Runtime.hiddenA.findNode(1047841421 * entityDefinition2.sortKey) != null) {
			return false;
		}
		if (Runtime.hiddenB.findNode(1829471933 * entityDefinition2.rotation) != null) {
			return false;
		}
		// Only entities with a display name are subject to the per-scale blocks; scale values
		// other than 0, 1 and 2 are never blocked.
		if (entityDefinition2.displayName != null) {
			if (-1202443639 * entityDefinition2.scale == 0 && Runtime.blockedA) {
				return false;
			}
			if (entityDefinition2.scale * -1202443639 == 1 && Runtime.blockedB) {
				return false;
			}
			if (-1202443639 * entityDefinition2.scale == 2 && Runtime.blockedC) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the scroll centre within 0..regionWidth and 0..regionHeight, far edges included. Each
	 * correction also puts the glide target back to its initial values. For example, with width
	 * 128, an x of -3 becomes 0 and an x of 140 becomes 128.
	 */
	static void clampScroll() {
		if (EntityDefinition2.instanceCount * 1697973019 < 0) {
			EntityDefinition2.instanceCount = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (EntityDefinition2.instanceCount * 1697973019 > regionWidth) {
			EntityDefinition2.instanceCount = 1872338707 * regionWidth;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (-638568149 * FalloffEvaluator.cacheVersion < 0) {
			FalloffEvaluator.cacheVersion = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (FalloffEvaluator.cacheVersion * -638568149 > regionHeight) {
			FalloffEvaluator.cacheVersion = 882556291 * regionHeight;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
	}

	/**
	 * Draws a label at (x, y) of the given height and width. The box starts 5 left of the text and
	 * 2 below its top, is 10 wider than the text and height - 1 tall. For example, x = 100 and width = 40
	 * give a box from x 95 that is 50 wide.
	 */
	static void drawActorLabel(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int x, int y, int height, int width) {
		int boxX = x - 5;
		int boxY = 2 + y;
		// The background fill is drawn only for a non-zero interactType colour and the outline
		// only for a non-zero pitch colour, so 0 means none.
		if (entityDefinition2.interactType * -446930551 != 0) {
			g.fillRect(boxX, boxY, width + 10, y + height - boxY + 1, entityDefinition2.interactType * -446930551, 669882514);
		}
		if (0 != -665135791 * entityDefinition2.pitch) {
			g.drawRect(boxX, boxY, width + 10, y + height - boxY + 1, -665135791 * entityDefinition2.pitch, (byte) 119);
		}
		int textColour = 2103667337 * entityDefinition2.sizeX;
		// A highlighted actor uses the sizeY colour unless that reads -1, in which case it keeps
		// the sizeX colour.
		if (actorInfo.highlight && -1 != entityDefinition2.sizeY * -1046848603) {
			textColour = -1046848603 * entityDefinition2.sizeY;
		}
		// 0xFF000000 is ORed in so a 24-bit colour is drawn fully opaque.
		FontSelection.current.drawTextBox(entityDefinition2.displayName, x, y, width, height, 0xFF000000 | textColour, -931991231 * ClientConfig3.entityDefs.height, 1, 0, 0, null, null, null, 0, 0, -1098763903);
	}

	/**
	 * Keeps the scene's groupId before clearing it, so the same group can be opened again
	 * afresh. Nothing is reopened when there was no scene. The font slots are emptied so the next
	 * load reloads them.
	 */
	static void resetScene() {
		int groupId = -1;
		if (null != Runtime.currentScene) {
			// groupId must be read here, before currentScene is set to null below; -1 means no
			// area was shown and nothing is reopened.
			groupId = Runtime.currentScene.groupId * 303345873;
		}
		// The palette state is reset before the font slots are emptied and the area is cleared.
		PaletteRenderer.resetState(739958258);
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				// Emptying both arrays makes the next font stage load every slot again.
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
		Runtime.currentScene = null;
		if (groupId != -1) {
			// The previous group is passed with -1, -1 and false as its remaining arguments.
			LabelWidget.setViewport(groupId, -1, -1, false, -2079456748);
		}
	}

	/**
	 * Follows the same steps as findTargetActor: one poll from the rebound queue, with
	 * MapFaceSet.findHoveredEntry as the fallback when the polled actor's definition does not
	 * qualify.
	 */
	public static ActorInfo findHoverActor() {
		if (Runtime.actors == null || null == Runtime.actorQueue) {
			return null;
		}
		actorQueue.setSource(Runtime.actors, (short) 255);
		ActorInfo actor = (ActorInfo) actorQueue.poll((byte) 1);
		if (null == actor) {
			return null;
		}
		EntityDefinition2 e = Controls.cacheManager.fetchFile(1695489401 * actor.objectId, -1200737189);
		if (e == null || !e.castsShadow || !e.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return MapFaceSet.findHoveredEntry((byte) -53);
		}
		return actor;
	}

	/**
	 * Follows the same steps as resetScene: remember the group, reset the palette, empty the 15
	 * font slots, clear the area, then reopen the group if there was one.
	 */
	static void resetSceneAlt() {
		int groupId = -1;
		if (null != Runtime.currentScene) {
			groupId = Runtime.currentScene.groupId * 303345873;
		}
		PaletteRenderer.resetState(-283409024);
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
		Runtime.currentScene = null;
		if (groupId != -1) {
			LabelWidget.setViewport(groupId, -1, -1, false, -1972729346);
		}
	}

	/**
	 * Follows the same steps as resetScene, with only the palette reset's argument differing.
	 */
	static void resetSceneB() {
		int groupId = -1;
		if (null != Runtime.currentScene) {
			groupId = Runtime.currentScene.groupId * 303345873;
		}
		PaletteRenderer.resetState(-1809741336);
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
		Runtime.currentScene = null;
		if (groupId != -1) {
			LabelWidget.setViewport(groupId, -1, -1, false, -2001972749);
		}
	}

	/**
	 * Unlike resetScene, this also drops the cached annotation and both hidden tables, and
	 * reopens nothing.
	 */
	static void resetAll() {
		PaletteRenderer.resetState(-1135709801);
		Runtime.currentScene = null;
		// With the cached annotation cleared, the next refreshScene sees any found area as a
		// change and reloads it even when ref is false.
		EffectFactory.annotationCache = null;
		// Emptying both hidden tables lets every entity pass those two filters of
		// isSelectableEntity again.
		Runtime.hiddenA.clearAll((byte) -53);
		Runtime.hiddenB.clearAll((byte) -12);
		// Both font arrays are emptied so the next load refetches every slot.
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
	}

	/**
	 * Follows the same steps as resetAll: palette reset, area and cached annotation cleared, both
	 * hidden tables emptied, font slots emptied.
	 */
	static void resetAllAlt() {
		PaletteRenderer.resetState(-963413801);
		Runtime.currentScene = null;
		EffectFactory.annotationCache = null;
		Runtime.hiddenA.clearAll((byte) 11);
		Runtime.hiddenB.clearAll((byte) -92);
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
	}

	/**
	 * Draws the same label box as drawActorLabel: fill and outline 5 left of x and 2 below y, 10
	 * wider than the text, then the text opaque.
	 */
	static void drawActorLabelAlt(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int x, int y, int height, int width) {
		int boxX = x - 5;
		int boxY = 2 + y;
		if (entityDefinition2.interactType * -446930551 != 0) {
			g.fillRect(boxX, boxY, width + 10, y + height - boxY + 1, entityDefinition2.interactType * -446930551, 669882514);
		}
		if (0 != -665135791 * entityDefinition2.pitch) {
			g.drawRect(boxX, boxY, width + 10, y + height - boxY + 1, -665135791 * entityDefinition2.pitch, (byte) 56);
		}
		int textColour = 2103667337 * entityDefinition2.sizeX;
		if (actorInfo.highlight && -1 != entityDefinition2.sizeY * -1046848603) {
			textColour = -1046848603 * entityDefinition2.sizeY;
		}
		FontSelection.current.drawTextBox(entityDefinition2.displayName, x, y, width, height, 0xFF000000 | textColour, -931991231 * ClientConfig3.entityDefs.height, 1, 0, 0, null, null, null, 0, 0, -1477326130);
	}

	/**
	 * Returns the packed world position of the actor with object id objectId nearest to (x, y). It
	 * returns -2 before loading finishes or when no actor matches. On equal distances the first
	 * actor found is kept.
	 */
	public static int findClosestPosition(int objectId, int x, int y) {
		// Before the load finishes the actor store may be empty or belong to the previous area, so
		// -2 is returned at once.
		if (799680781 * loadProgress < 100) {
			return -2;
		}
		int closest = -2;
		int closestDistance = 2147483647;
		// x and y are absolute tiles; subtracting the region base brings them into the actors'
		// region-relative frame.
		int localX = x - regionBaseX;
		int localY = y - regionBaseY;
		for (ActorInfo actor = (ActorInfo) Runtime.actors.first(819771817); null != actor; actor = (ActorInfo) Runtime.actors.next(-299819000)) {
			if (objectId == actor.objectId * 1695489401) {
				int actorX = actor.worldX * 1997127321;
				int actorY = actor.worldY * 372616041;
				// Packed position: x in the high bits, y in the low 14 bits.
				int packed = regionBaseX + actorX << 14 | actorY + regionBaseY;
				// Squared distance avoids a square root without changing which actor is nearest;
				// an actor 3 across and 4 up scores 25.
				int distance = (localX - actorX) * (localX - actorX) + (localY - actorY) * (localY - actorY);
				// closest < 0 accepts the first matching actor whatever its distance; later actors
				// replace it only when strictly nearer.
				if (closest < 0 || distance < closestDistance) {
					closest = packed;
					closestDistance = distance;
				}
			}
		}
		return closest;
	}

	static void drawEntities(Graphics2 g, CacheStore cacheStore, int offsetX, int offsetY) {
		// The hit list is cleared before the pause check, so a paused frame leaves no stale boxes
		// for updateFrame to test.
		ConfigReader.activeSource.clear(911797315);
		if (Runtime.paused) {
			return;
		}
		// Definitions are fetched by object id for each actor every frame; a null definition fails
		// isSelectableEntity and is skipped.
		for (ActorInfo actor = (ActorInfo) cacheStore.first(-1086949283); actor != null; actor = (ActorInfo) cacheStore.next(992785987)) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(actor.objectId * 1695489401, -1296121213);
			// An actor is laid out and drawn when its definition is selectable; one left outside
			// the clip gets a marker pinned to the edge.
			if (Runtime.isSelectableEntity(entityDefinition2) && Runtime.layoutActor(g, actor, entityDefinition2, offsetX, offsetY)) {
				// layoutActor returned true, meaning the actor's box misses the clip, so a marker
				// is drawn at the nearest edge instead.
				Runtime.drawActorMarker(g, actor, entityDefinition2);
			}
		}
	}

	/**
	 * Follows the same steps as drawEntities: clear the hit list, stop when paused, lay out each
	 * selectable actor and mark those off the clip.
	 */
	static void drawEntitiesAlt(Graphics2 g, CacheStore cacheStore, int offsetX, int offsetY) {
		ConfigReader.activeSource.clear(911797315);
		if (Runtime.paused) {
			return;
		}
		for (ActorInfo actor = (ActorInfo) cacheStore.first(1138850864); actor != null; actor = (ActorInfo) cacheStore.next(250902673)) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(actor.objectId * 1695489401, -1992991774);
			if (Runtime.isSelectableEntity(entityDefinition2) && Runtime.layoutActor(g, actor, entityDefinition2, offsetX, offsetY)) {
				Runtime.drawActorMarker(g, actor, entityDefinition2);
			}
		}
	}

	/**
	 * Codes 1008..1012 are the ones updateFrame gives to actions[0..4] menu options, and they
	 * fire option1..option5. Any other code is ignored.
	 */
	static void queueEvent(int code, int objectId, int rotation) {
		if (code == 1008) {
			EffectHandle.drawTile(ItemTypeTable.option1, objectId, rotation, 1676815782);
		} else if (code == 1009) {
			EffectHandle.drawTile(ItemTypeTable.option2, objectId, rotation, 1574491405);
		} else if (code == 1010) {
			EffectHandle.drawTile(ItemTypeTable.option3, objectId, rotation, 2092679174);
		} else if (code == 1011) {
			EffectHandle.drawTile(ItemTypeTable.option4, objectId, rotation, 1268071022);
		} else if (code == 1012) {
			EffectHandle.drawTile(ItemTypeTable.option5, objectId, rotation, 1779592110);
		}
	}

	/**
	 * Applies the same filters in the same order as isSelectableEntity, so both always agree for
	 * the same definition and state.
	 */
	static boolean isSelectableEntityAlt(EntityDefinition2 entityDefinition2) {
		if (null == entityDefinition2) {
			return false;
		}
		if (entityDefinition2.childIds != null) {
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 4);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		if (!entityDefinition2.collidable) {
			return false;
		}
		if (!entityDefinition2.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return false;
		}
		if (Runtime.hiddenA.findNode(1047841421 * entityDefinition2.sortKey) != null) {
			return false;
		}
		if (Runtime.hiddenB.findNode(1829471933 * entityDefinition2.rotation) != null) {
			return false;
		}
		if (entityDefinition2.displayName != null) {
			if (-1202443639 * entityDefinition2.scale == 0 && Runtime.blockedA) {
				return false;
			}
			if (entityDefinition2.scale * -1202443639 == 1 && Runtime.blockedB) {
				return false;
			}
			if (-1202443639 * entityDefinition2.scale == 2 && Runtime.blockedC) {
				return false;
			}
		}
		return true;
	}

	// Returns true when the actor lies outside the clip area, false when it was drawn or skipped.
	static boolean layoutActor(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int offsetX, int offsetY) {
		// In lock mode with labels off, actors outside the span shown are skipped and reported as
		// handled (false), so no edge marker is drawn for them either.
		if (Runtime.lockMode && !client.showLabels
				&& !canSee(actorInfo.worldX * 1997127321, actorInfo.worldY * 372616041)) {
			return false;
		}
		// A variant entity is laid out with its resolved child; no applicable child means there is
		// nothing to draw.
		if (null != entityDefinition2.childIds) {
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 93);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		// The box starts inverted (MAX and MIN) so any real extent replaces it; with no bounds,
		// model or label it stays inverted, fails the overlap test and the method returns true.
		int boxLeft = Integer.MAX_VALUE;
		int boxRight = Integer.MIN_VALUE;
		int boxTop = Integer.MAX_VALUE;
		int boxBottom = Integer.MIN_VALUE;
		if (entityDefinition2.bounds != null) {
			// Definition bounds are mapped from world to clip coordinates. Y is flipped: the top
			// edge boxTop comes from boundsMaxY. For example, clip 0..500 and world 3200..3300 put x
			// 3250 at 250. Equal world min and max would divide by zero.
			boxLeft = Runtime.clipLeft + (Runtime.clipRight - Runtime.clipLeft) * (actorInfo.worldX * 1997127321 + entityDefinition2.boundsMinX * 1278233317 - Runtime.worldMinX) / (Runtime.worldMaxX - Runtime.worldMinX);
			boxRight = (actorInfo.worldX * 1997127321 + -670023627 * entityDefinition2.boundsMaxX - Runtime.worldMinX) * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX) + Runtime.clipLeft;
			boxBottom = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (actorInfo.worldY * 372616041 + -459000547 * entityDefinition2.boundsMinY - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
			boxTop = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (363235403 * entityDefinition2.boundsMaxY + actorInfo.worldY * 372616041 - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
		}
		ModelHandle model = null;
		int modelLeft = 0;
		int modelRight = 0;
		int modelTop = 0;
		int modelBottom = 0;
		// A base model id of -1 means no model; a highlighted actor uses the alternate model when
		// one exists.
		if (576330389 * entityDefinition2.baseModelId != -1) {
			if (actorInfo.highlight && entityDefinition2.altModelId * -707236341 != -1) {
				model = entityDefinition2.loadModelByFlag(g, true, (byte) -122);
			} else {
				model = entityDefinition2.loadModelByFlag(g, false, (byte) -123);
			}
			if (model != null) {
				// soundType.rank sets horizontal anchoring: 0 puts the model left of screenX, 1
				// centres it with the half width rounded up (width 7 gives 4 each side), 2 puts it
				// to the right. Other ranks leave the extents at 0.
				switch (entityDefinition2.soundType.rank * -1005596983) {
					case 0: {
						modelLeft = 1148298969 * actorInfo.screenX - model.getWidth();
						modelRight = 1148298969 * actorInfo.screenX;
						break;
					}
					case 1: {
						modelLeft = actorInfo.screenX * 1148298969 - (model.getWidth() + 1 >> 1);
						modelRight = 1148298969 * actorInfo.screenX + (model.getWidth() + 1 >> 1);
						break;
					}
					case 2: {
						modelLeft = 1148298969 * actorInfo.screenX;
						modelRight = actorInfo.screenX * 1148298969 + model.getWidth();
						break;
					}
				}
				// movementType.rank sets vertical anchoring: 0 puts the model above screenY, 1
				// below it, 2 centres it with the half height rounded up.
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						modelTop = 1279118215 * actorInfo.screenY - model.getHeight();
						modelBottom = actorInfo.screenY * 1279118215;
						break;
					}
					case 1: {
						modelTop = 1279118215 * actorInfo.screenY;
						modelBottom = 1279118215 * actorInfo.screenY + model.getHeight();
						break;
					}
					case 2: {
						modelTop = 1279118215 * actorInfo.screenY - (model.getHeight() + 1 >> 1);
						modelBottom = actorInfo.screenY * 1279118215 + (model.getHeight() + 1 >> 1);
						break;
					}
				}
				// The box grows to take in the model's extent.
				if (modelLeft < boxLeft) {
					boxLeft = modelLeft;
				}
				if (modelRight > boxRight) {
					boxRight = modelRight;
				}
				if (modelTop < boxTop) {
					boxTop = modelTop;
				}
				if (modelBottom > boxBottom) {
					boxBottom = modelBottom;
				}
			}
		}
		ModelHandle iconModel = null;
		// The icon model is loaded only for definitions with a map icon key; it is drawn only
		// while a hint exists.
		if (-1 != entityDefinition2.mapIconKey * 1649641383) {
			iconModel = entityDefinition2.loadModel(g, (byte) -11);
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelLeft = 0;
		int labelRight = 0;
		int labelTop = 0;
		int labelBottom = 0;
		int labelHeight = 0;
		if (entityDefinition2.displayName != null) {
			// applyZoomLevel runs with the definition's scale before the fonts are checked; if
			// FontSelection.current is still null, no label is laid out and the label box stays
			// zero.
			ValueAdapter.applyZoomLevel(-1202443639 * entityDefinition2.scale, (byte) 1);
			if (null != FontSelection.current) {
				// Height and widest line of the name under the current metrics, both with
				// LoaderState.baseOffset.
				labelHeight = FontMetrics2Alt.current.computeHeight(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, 0, null, -110892915);
				labelWidth = FontMetrics2Alt.current.measureMaxLineWidth(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, null, 1724126927);
				// The label is centred on screenX and shifted by tintA world units scaled to
				// pixels; a 500-pixel clip over a 100-unit span turns a tintA of 4 into 20 pixels.
				labelX = 1148298969 * actorInfo.screenX - labelWidth / 2 + entityDefinition2.tintA * 2067043015 * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX);
				// anchorY rises by tintB world units, scaled by the vertical clip height over the
				// vertical span.
				int anchorY = actorInfo.screenY * 1279118215 - (Runtime.clipBottom - Runtime.clipTop) * (-267207423 * entityDefinition2.tintB) / (Runtime.worldMaxY - Runtime.worldMinY);
				// Without a model the label is centred on the anchor; with one it ends half the
				// model height above it.
				if (model == null) {
					labelY = anchorY - labelHeight / 2;
				} else {
					labelY = anchorY - ((model.getHeight() >> 1) + labelHeight);
				}
				// offsetX and offsetY offset the label box used for clipping and hit testing.
				labelLeft = labelX + offsetX;
				// The box grows to take in the offset label box.
				if (labelLeft < boxLeft) {
					boxLeft = labelLeft;
				}
				labelRight = offsetX + (labelX + labelWidth);
				if (labelRight > boxRight) {
					boxRight = labelRight;
				}
				labelTop = labelY + offsetY;
				if (labelTop < boxTop) {
					boxTop = labelTop;
				}
				labelBottom = offsetY + (labelHeight + labelY);
				if (labelBottom > boxBottom) {
					boxBottom = labelBottom;
				}
			}
		}
		// Overlap test of the box against the clip, edges included; only an actor touching the
		// clip is drawn and gets a hit entry.
		if (boxRight >= Runtime.clipLeft && boxLeft <= Runtime.clipRight && boxBottom >= Runtime.clipTop && boxTop <= Runtime.clipBottom) {
			// The bounds outline is drawn first, so the model, flash and label are painted over
			// it.
			drawBounds(g, actorInfo, entityDefinition2);
			if (model != null) {
				// Per-anchoring offsets: the model offsets move drawAt's top-left corner, the rect
				// offsets place the square flash and the circle offsets place the round flash. A
				// zero offset leaves the position at screenX or screenY.
				int rectOffsetX = 0;
				int circleOffsetX = 0;
				int modelOffsetX = 0;
				int rectOffsetY = 0;
				int circleOffsetY = 0;
				int modelOffsetY = 0;
				switch (-1005596983 * entityDefinition2.soundType.rank) {
					case 0: {
						rectOffsetX = model.getWidth();
						circleOffsetX = (model.getWidth() + 1) / 2;
						modelOffsetX = model.getWidth();
						break;
					}
					case 1: {
						rectOffsetX = model.getWidth() / 2;
						modelOffsetX = model.getWidth() >> 1;
						break;
					}
					case 2: {
						circleOffsetX = -(model.getWidth() + 1) / 2;
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						rectOffsetY = model.getWidth();
						circleOffsetY = (model.getWidth() + 1) / 2;
						modelOffsetY = model.getHeight();
						break;
					}
					case 1: {
						circleOffsetY = -(model.getWidth() + 1) / 2;
						break;
					}
					case 2: {
						rectOffsetY = model.getWidth() / 2;
						modelOffsetY = model.getHeight() >> 1;
						break;
					}
				}
				// A hint for this object id takes precedence over one for the definition's
				// rotation.
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (null == hint) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				// The flash around the model shows only for definitions without a map icon key;
				// those with one flash their icon further down instead.
				if (null != hint && -1 == 1649641383 * entityDefinition2.mapIconKey) {
					int alpha;
					// Above half the period the alpha is computed from the period minus stackTop,
					// otherwise from stackTop, in both cases divided by the period, so the flash
					// brightens and fades as the countdown runs.
					if (hint.stackTop * 1834458673 > Runtime.hintMagic * 1340189397 / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = -364473649 * hint.stackTop / (Runtime.hintMagic * 1340189397);
					}
					// The alpha goes into the top byte over yellow 0xFFFF00.
					int flashColour = (alpha << 24) | 0xFFFF00;
					// A ComponentContext gets five nested filled squares whose sides are the model
					// width plus 14, 10, 6, 2 and 0, each centred on the same point; other
					// contexts get five drawLine calls with the model's half width plus 7, 5, 3, 1
					// and 0 as their third argument.
					if (g instanceof ComponentContext) {
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX - 7, 1279118215 * actorInfo.screenY - rectOffsetY - 7, model.getWidth() + 14, model.getWidth() + 14, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 5, actorInfo.screenY * 1279118215 - rectOffsetY - 5, model.getWidth() + 10, model.getWidth() + 10, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 3, actorInfo.screenY * 1279118215 - rectOffsetY - 3, model.getWidth() + 6, model.getWidth() + 6, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 1, actorInfo.screenY * 1279118215 - rectOffsetY - 1, model.getWidth() + 2, model.getWidth() + 2, flashColour, 669882514);
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX, actorInfo.screenY * 1279118215 - rectOffsetY, model.getWidth(), model.getWidth(), flashColour, 669882514);
					} else {
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 7, flashColour, (byte) -39);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 5, flashColour, (byte) -112);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 3, flashColour, (byte) -22);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 1, flashColour, (byte) -57);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2, flashColour, (byte) -121);
					}
				}
				// The model is drawn after the flash so it stays on top of the translucent layers.
				model.drawAt(1148298969 * actorInfo.screenX - modelOffsetX, 1279118215 * actorInfo.screenY - modelOffsetY);
				int iconOffsetX = 0;
				int iconOffsetY = 0;
				// The icon flashes only while a hint exists; ranks without a case here leave its
				// offset at 0.
				if (null != hint && null != iconModel) {
					switch (entityDefinition2.soundType.rank * -1005596983) {
						case 1: {
							iconOffsetX = iconModel.getWidth() >> 1;
							break;
						}
						case 2: {
							iconOffsetX = iconModel.getWidth();
							break;
						}
					}
					switch (entityDefinition2.movementType.rank * 1190022625) {
						case 0: {
							iconOffsetY = (iconModel.getHeight() + model.getHeight()) / 2;
							break;
						}
						case 2: {
							iconOffsetY = (iconModel.getHeight() / 2 + model.getHeight()) / 2;
							break;
						}
					}
					int iconAlpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						iconAlpha = (Runtime.hintMagic * -1849087445 - -364473649 * hint.stackTop) / (Runtime.hintMagic * 1340189397);
					} else {
						iconAlpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					// drawBlended tints the icon with the same yellow and the alpha worked out
					// from the hint's countdown.
					iconModel.drawBlended(actorInfo.screenX * 1148298969 - iconOffsetX, 1279118215 * actorInfo.screenY - iconOffsetY, 0,
							(iconAlpha << 24) | 0xFFFF00, 1);
				}
			}
			// The label is drawn last, with the position and size measured above.
			if (null != entityDefinition2.displayName && FontSelection.current != null) {
				drawActorLabel(g, actorInfo, entityDefinition2, labelX, labelY, labelHeight, labelWidth);
			}
			// A hit entry is kept for any element with a model id or a name, holding the model box
			// and the offset label box for updateFrame's mouse test.
			if (-1 != 576330389 * entityDefinition2.baseModelId
					|| entityDefinition2.displayName != null) {
				SceneEntry e = new SceneEntry(actorInfo);
				e.left = modelLeft * -1932858421;
				e.right = 1093840497 * modelRight;
				e.top = modelTop * -252926901;
				e.bottom = 1292698651 * modelBottom;
				e.hitX1 = -1991936659 * labelLeft;
				e.hitY1 = -1834861973 * labelRight;
				e.hitX2 = labelTop * -930150067;
				e.hitY2 = -1526873629 * labelBottom;
				ConfigReader.activeSource.addLast(e, 235173876);
			}
			// false tells drawEntities the actor was handled here, so no edge marker is drawn.
			return false;
		}
		return true;
	}

	/**
	 * Lays out, draws and records a hit entry exactly as layoutActor does; only the trailing
	 * arguments of the calls differ, and the label is still drawn with drawActorLabel.
	 */
	static boolean layoutActorAlt(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int offsetX, int offsetY) {
		if (Runtime.lockMode && !client.showLabels
				&& !canSee(actorInfo.worldX * 1997127321, actorInfo.worldY * 372616041)) {
			return false;
		}
		if (null != entityDefinition2.childIds) {
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 104);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		int boxLeft = Integer.MAX_VALUE;
		int boxRight = Integer.MIN_VALUE;
		int boxTop = Integer.MAX_VALUE;
		int boxBottom = Integer.MIN_VALUE;
		// Bounds are mapped from region-relative world units to clip pixels, y flipped so the top
		// edge comes from boundsMaxY.
		if (entityDefinition2.bounds != null) {
			boxLeft = Runtime.clipLeft + (Runtime.clipRight - Runtime.clipLeft) * (actorInfo.worldX * 1997127321 + entityDefinition2.boundsMinX * 1278233317 - Runtime.worldMinX) / (Runtime.worldMaxX - Runtime.worldMinX);
			boxRight = (actorInfo.worldX * 1997127321 + -670023627 * entityDefinition2.boundsMaxX - Runtime.worldMinX) * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX) + Runtime.clipLeft;
			boxBottom = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (actorInfo.worldY * 372616041 + -459000547 * entityDefinition2.boundsMinY - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
			boxTop = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (363235403 * entityDefinition2.boundsMaxY + actorInfo.worldY * 372616041 - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
		}
		ModelHandle model = null;
		int modelLeft = 0;
		int modelRight = 0;
		int modelTop = 0;
		int modelBottom = 0;
		// An id of -1 means the definition has no model and only the label, if any, sizes the box.
		if (576330389 * entityDefinition2.baseModelId != -1) {
			if (actorInfo.highlight && entityDefinition2.altModelId * -707236341 != -1) {
				model = entityDefinition2.loadModelByFlag(g, true, (byte) -94);
			} else {
				model = entityDefinition2.loadModelByFlag(g, false, (byte) -77);
			}
			if (model != null) {
				switch (entityDefinition2.soundType.rank * -1005596983) {
					case 0: {
						modelLeft = 1148298969 * actorInfo.screenX - model.getWidth();
						modelRight = 1148298969 * actorInfo.screenX;
						break;
					}
					case 1: {
						modelLeft = actorInfo.screenX * 1148298969 - (model.getWidth() + 1 >> 1);
						modelRight = 1148298969 * actorInfo.screenX + (model.getWidth() + 1 >> 1);
						break;
					}
					case 2: {
						modelLeft = 1148298969 * actorInfo.screenX;
						modelRight = actorInfo.screenX * 1148298969 + model.getWidth();
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						modelTop = 1279118215 * actorInfo.screenY - model.getHeight();
						modelBottom = actorInfo.screenY * 1279118215;
						break;
					}
					case 1: {
						modelTop = 1279118215 * actorInfo.screenY;
						modelBottom = 1279118215 * actorInfo.screenY + model.getHeight();
						break;
					}
					case 2: {
						modelTop = 1279118215 * actorInfo.screenY - (model.getHeight() + 1 >> 1);
						modelBottom = actorInfo.screenY * 1279118215 + (model.getHeight() + 1 >> 1);
						break;
					}
				}
				if (modelLeft < boxLeft) {
					boxLeft = modelLeft;
				}
				if (modelRight > boxRight) {
					boxRight = modelRight;
				}
				if (modelTop < boxTop) {
					boxTop = modelTop;
				}
				if (modelBottom > boxBottom) {
					boxBottom = modelBottom;
				}
			}
		}
		ModelHandle iconModel = null;
		if (-1 != entityDefinition2.mapIconKey * 1649641383) {
			iconModel = entityDefinition2.loadModel(g, (byte) -52);
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelLeft = 0;
		int labelRight = 0;
		int labelTop = 0;
		int labelBottom = 0;
		int labelHeight = 0;
		// Label layout is skipped altogether for nameless definitions, leaving every label value
		// 0.
		if (entityDefinition2.displayName != null) {
			ValueAdapter.applyZoomLevel(-1202443639 * entityDefinition2.scale, (byte) 1);
			if (null != FontSelection.current) {
				labelHeight = FontMetrics2Alt.current.computeHeight(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, 0, null, 835626462);
				labelWidth = FontMetrics2Alt.current.measureMaxLineWidth(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, null, 2100638260);
				labelX = 1148298969 * actorInfo.screenX - labelWidth / 2 + entityDefinition2.tintA * 2067043015 * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX);
				int anchorY = actorInfo.screenY * 1279118215 - (Runtime.clipBottom - Runtime.clipTop) * (-267207423 * entityDefinition2.tintB) / (Runtime.worldMaxY - Runtime.worldMinY);
				if (model == null) {
					labelY = anchorY - labelHeight / 2;
				} else {
					labelY = anchorY - ((model.getHeight() >> 1) + labelHeight);
				}
				// offsetX and offsetY move only the label box used for clipping and hit testing;
				// the label itself is drawn at labelX and labelY.
				labelLeft = labelX + offsetX;
				if (labelLeft < boxLeft) {
					boxLeft = labelLeft;
				}
				labelRight = offsetX + (labelX + labelWidth);
				if (labelRight > boxRight) {
					boxRight = labelRight;
				}
				labelTop = labelY + offsetY;
				if (labelTop < boxTop) {
					boxTop = labelTop;
				}
				labelBottom = offsetY + (labelHeight + labelY);
				if (labelBottom > boxBottom) {
					boxBottom = labelBottom;
				}
			}
		}
		// An actor wholly outside the clip returns true so the caller can pin a marker to the
		// edge.
		if (boxRight >= Runtime.clipLeft && boxLeft <= Runtime.clipRight && boxBottom >= Runtime.clipTop && boxTop <= Runtime.clipBottom) {
			drawBounds(g, actorInfo, entityDefinition2);
			if (model != null) {
				int rectOffsetX = 0;
				int circleOffsetX = 0;
				int modelOffsetX = 0;
				int rectOffsetY = 0;
				int circleOffsetY = 0;
				int modelOffsetY = 0;
				switch (-1005596983 * entityDefinition2.soundType.rank) {
					case 0: {
						rectOffsetX = model.getWidth();
						circleOffsetX = (model.getWidth() + 1) / 2;
						modelOffsetX = model.getWidth();
						break;
					}
					case 1: {
						rectOffsetX = model.getWidth() / 2;
						modelOffsetX = model.getWidth() >> 1;
						break;
					}
					case 2: {
						circleOffsetX = -(model.getWidth() + 1) / 2;
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						rectOffsetY = model.getWidth();
						circleOffsetY = (model.getWidth() + 1) / 2;
						modelOffsetY = model.getHeight();
						break;
					}
					case 1: {
						circleOffsetY = -(model.getWidth() + 1) / 2;
						break;
					}
					case 2: {
						rectOffsetY = model.getWidth() / 2;
						modelOffsetY = model.getHeight() >> 1;
						break;
					}
				}
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (null == hint) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				// Without a map icon key the model itself flashes.
				if (null != hint && -1 == 1649641383 * entityDefinition2.mapIconKey) {
					int alpha;
					if (hint.stackTop * 1834458673 > Runtime.hintMagic * 1340189397 / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = -364473649 * hint.stackTop / (Runtime.hintMagic * 1340189397);
					}
					int flashColour = (alpha << 24) | 0xFFFF00;
					if (g instanceof ComponentContext) {
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX - 7, 1279118215 * actorInfo.screenY - rectOffsetY - 7, model.getWidth() + 14, model.getWidth() + 14, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 5, actorInfo.screenY * 1279118215 - rectOffsetY - 5, model.getWidth() + 10, model.getWidth() + 10, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 3, actorInfo.screenY * 1279118215 - rectOffsetY - 3, model.getWidth() + 6, model.getWidth() + 6, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 1, actorInfo.screenY * 1279118215 - rectOffsetY - 1, model.getWidth() + 2, model.getWidth() + 2, flashColour, 669882514);
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX, actorInfo.screenY * 1279118215 - rectOffsetY, model.getWidth(), model.getWidth(), flashColour, 669882514);
					} else {
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 7, flashColour, (byte) -70);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 5, flashColour, (byte) -44);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 3, flashColour, (byte) -37);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 1, flashColour, (byte) -57);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2, flashColour, (byte) -57);
					}
				}
				model.drawAt(1148298969 * actorInfo.screenX - modelOffsetX, 1279118215 * actorInfo.screenY - modelOffsetY);
				int iconOffsetX = 0;
				int iconOffsetY = 0;
				if (null != hint && null != iconModel) {
					switch (entityDefinition2.soundType.rank * -1005596983) {
						case 1: {
							iconOffsetX = iconModel.getWidth() >> 1;
							break;
						}
						case 2: {
							iconOffsetX = iconModel.getWidth();
							break;
						}
					}
					switch (entityDefinition2.movementType.rank * 1190022625) {
						case 0: {
							iconOffsetY = (iconModel.getHeight() + model.getHeight()) / 2;
							break;
						}
						case 2: {
							iconOffsetY = (iconModel.getHeight() / 2 + model.getHeight()) / 2;
							break;
						}
					}
					int iconAlpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						iconAlpha = (Runtime.hintMagic * -1849087445 - -364473649 * hint.stackTop) / (Runtime.hintMagic * 1340189397);
					} else {
						iconAlpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					iconModel.drawBlended(actorInfo.screenX * 1148298969 - iconOffsetX, 1279118215 * actorInfo.screenY - iconOffsetY, 0,
							(iconAlpha << 24) | 0xFFFF00, 1);
				}
			}
			if (null != entityDefinition2.displayName && FontSelection.current != null) {
				drawActorLabel(g, actorInfo, entityDefinition2, labelX, labelY, labelHeight, labelWidth);
			}
			// Entities with neither a model id nor a name get no hit entry and cannot be hovered.
			if (-1 != 576330389 * entityDefinition2.baseModelId
					|| entityDefinition2.displayName != null) {
				SceneEntry e = new SceneEntry(actorInfo);
				e.left = modelLeft * -1932858421;
				e.right = 1093840497 * modelRight;
				e.top = modelTop * -252926901;
				e.bottom = 1292698651 * modelBottom;
				e.hitX1 = -1991936659 * labelLeft;
				e.hitY1 = -1834861973 * labelRight;
				e.hitX2 = labelTop * -930150067;
				e.hitY2 = -1526873629 * labelBottom;
				ConfigReader.activeSource.addLast(e, 1905696590);
			}
			return false;
		}
		return true;
	}

	/**
	 * Follows the same steps as resetScene: remember the group, reset the palette, empty the 15
	 * font slots, clear the area, then reopen the group if there was one.
	 */
	static void resetSceneC() {
		int groupId = -1;
		if (null != Runtime.currentScene) {
			groupId = Runtime.currentScene.groupId * 303345873;
		}
		PaletteRenderer.resetState(5400350);
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				Runtime.fontCache[row][col] = null;
				Runtime.metricsCache[row][col] = null;
			}
		}
		Runtime.currentScene = null;
		if (groupId != -1) {
			LabelWidget.setViewport(groupId, -1, -1, false, -1996557195);
		}
	}

	/**
	 * Unlike the poll-based finders, continues from actorQueue's current position without
	 * rebinding it, and returns the next actor whose definition exists, casts a shadow and meets
	 * its conditions; null when the queue runs out.
	 */
	public static ActorInfo findNextActor() {
		if (null == Runtime.actors || Runtime.actorQueue == null) {
			return null;
		}
		for (ActorInfo actorInfo = (ActorInfo) Runtime.actorQueue.next(); null != actorInfo; actorInfo = (ActorInfo) Runtime.actorQueue.next()) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(actorInfo.objectId * 1695489401, -468081119);
			if (entityDefinition2 != null && entityDefinition2.castsShadow) {
				if (entityDefinition2.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
					return actorInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Gives 1 or 0 for stateA, stateB or stateC when the id matches keyA, keyB or keyC, checked in
	 * that order, and -1 for any other id, so callers can tell an unknown id from a cleared flag.
	 */
	public static int getFlagState(int id) {
		if (id == Runtime.keyA * 1158452221) {
			return Runtime.stateA ? 1 : 0;
		}
		if (id == -1566438481 * Runtime.keyB) {
			return Runtime.stateB ? 1 : 0;
		}
		if (-1804716565 * Runtime.keyC == id) {
			return Runtime.stateC ? 1 : 0;
		}
		return -1;
	}

	/**
	 * Draws the same label box as drawActorLabel: fill and outline from 5 left of x and 2 below y,
	 * 10 wider than the text, then the text opaque.
	 */
	static void drawActorLabelB(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int x, int y, int height, int width) {
		int boxX = x - 5;
		int boxY = 2 + y;
		if (entityDefinition2.interactType * -446930551 != 0) {
			g.fillRect(boxX, boxY, width + 10, y + height - boxY + 1, entityDefinition2.interactType * -446930551, 669882514);
		}
		if (0 != -665135791 * entityDefinition2.pitch) {
			g.drawRect(boxX, boxY, width + 10, y + height - boxY + 1, -665135791 * entityDefinition2.pitch, (byte) 38);
		}
		int textColour = 2103667337 * entityDefinition2.sizeX;
		if (actorInfo.highlight && -1 != entityDefinition2.sizeY * -1046848603) {
			textColour = -1046848603 * entityDefinition2.sizeY;
		}
		FontSelection.current.drawTextBox(entityDefinition2.displayName, x, y, width, height, 0xFF000000 | textColour, -931991231 * ClientConfig3.entityDefs.height, 1, 0, 0, null, null, null, 0, 0, -1860208248);
	}

	/**
	 * Only calls ScriptParser.resetParser with true.
	 */
	public static void tickQueue() {
		ScriptParser.resetParser(true, (byte) 0);
	}

	/**
	 * Sets the mapping the element drawing uses: the world rectangle (x from minX to maxX, y from
	 * minY to maxY) onto the screen clip (left..right, top..bottom). Y is flipped: maxY lands on top.
	 * The span is kept relative to the region's base, as the elements' positions are.
	 */
	static void setViewportRegion(int minX, int maxY, int maxX, int minY, int left, int top, int right, int bottom) {
		worldMinX = minX - regionBaseX;
		worldMaxY = maxY - regionBaseY;
		worldMaxX = maxX - regionBaseX;
		worldMinY = minY - regionBaseY;
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	/**
	 * Draws the main map panel: a loading bar until loading is done, then the span around the
	 * scroll centre at currentZoom, the area name, the positioned actors and, with showFps,
	 * frame-time and memory lines.
	 */
	static void drawMinimap(Graphics2 g, int x, int y, int width, int height) {
		// setClip takes right and bottom edges here, not a width and height.
		g.setClip(x, y, width + x, y + height);
		if (799680781 * loadProgress < 100) {
			// Loading bar: a 304 x 34 outline centred horizontally with its top 38 pixels above
			// the panel's middle, a fill 2 pixels inside it whose width comes from loadProgress,
			// and the default group's string 20 below the bar's top.
			int textOffset = 20;
			int centerX = width / 2 + x;
			int barY = height / 2 + y - 18 - textOffset;
			g.fillRect(x, y, width, height, -16777216, 0);
			g.drawRect(centerX - 152, barY, 304, 34, client.loadingBorderColors[client.colorSchemeIndex * -981759573].getRGB(), 0);
			g.fillRect(centerX - 150, 2 + barY, -1895924953 * loadProgress, 30, client.loadingBarColors[client.colorSchemeIndex * -981759573].getRGB(), 0);
			OutgoingPacket.iconFont.drawCentered(Strings.DEFAULT_GROUP.get(EffectBase.sharedCache, 443809553), centerX, barY + textOffset, client.loadingTextColors[client.colorSchemeIndex * -981759573].getRGB(), -1, -1364177346);
			return;
		}
		// The visible world span is the panel half-size divided by the zoom on each side of the
		// scroll centre. An 800-wide panel at zoom 4 shows 100 units each side. Y is inverted, so
		// maxY is the top and greater than minY.
		int minX = 1697973019 * EntityDefinition2.instanceCount - (int) (width / currentZoom);
		// maxY is the centre plus the scaled height; it is the top of the span because y grows
		// upward in world units.
		int maxY = (int) (height / currentZoom) + -638568149 * FalloffEvaluator.cacheVersion;
		int maxX = (int) (width / currentZoom) + EntityDefinition2.instanceCount * 1697973019;
		int minY = -638568149 * FalloffEvaluator.cacheVersion - (int) (height / currentZoom);
		// The span's corner and full size are saved for drawOverview's frame; the full width is 2
		// * width / zoom, so 800 pixels at zoom 4 give 400 units.
		ViewportState.viewX = -1060171803 * (EntityDefinition2.instanceCount * 1697973019 - (int) (width / currentZoom));
		ByteBuffer2.instanceCount = (-638568149 * FalloffEvaluator.cacheVersion - (int) (height / currentZoom)) * -1977142693;
		OverviewState.viewWidth = -879715489 * (int) (2 * width / currentZoom);
		OverviewBounds.viewHeight = (int) (2 * height / currentZoom) * 1522374307;
		// Texts queued during this pass go to textA, which processQueue draws at the end.
		activeText = textA;
		// The region base is added back because setViewportRegion subtracts it; the clip bottom is
		// one pixel past the panel.
		setViewportRegion(regionBaseX + minX, maxY + regionBaseY, maxX + regionBaseX, regionBaseY + minY, x, y, width + x, height + y + 1);
		setupRender(g, !Runtime.stateB, !Runtime.stateC, client.showLabels, false);
		// getEntries2 recomputes every actor's screen position for the new mapping before
		// ArrayMath.updateEntities works with them.
		ArrayMath.updateEntities(g, getEntries2(g), 0, 0, 2113433021);
		if (client.showFps) {
			int textX = width + x - 5;
			int textY = y + height - 8;
			OutgoingPacket.iconFont.drawStringRight(String.valueOf(new StringBuilder().append("Fps: ").append(KeyState.fps * -1999988467).append(" (")
					.append(KeyState.frameMs * -535177775).append(" ms)")), textX, textY, 16776960, -1, -789227492);
			textY -= 15;
			java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
			// Used heap in KiB, total minus free over 1024; above 65536 KiB (64 MiB) the line is
			// drawn in 16711680 instead of 16776960.
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColour = 16776960;
			if (memoryKb > 65536) {
				memoryColour = 16711680;
			}
			OutgoingPacket.iconFont.drawStringRight(String.valueOf(new StringBuilder().append("Mem:").append(memoryKb).append("k")), textX, textY,
					memoryColour, -1, 14095668);
			textY -= 15;
		}
		// processQueue is called with 5 and draws the texts queued on textA during this pass.
		textA.processQueue(5, (byte) 102);
	}

	/**
	 * Draws the whole region fitted into the panel, keeping its aspect, from a cached snapshot,
	 * then a translucent frame over the span the main map shows and a 4 x 4 square for each
	 * selectable actor with a hint.
	 */
	final static void drawOverview(Graphics2 g, int x, int y, int width, int height) {
		g.setClip(x, y, width + x, height + y);
		g.fillRect(x, y, width, height, -16777216, 669882514);
		if (loadProgress * 799680781 < 100) {
			return;
		}
		// A region wider than tall (aspect below 1) uses the full width and scales the height;
		// otherwise the full height. A 256 x 128 region in a 400 x 300 panel gives 400 x 200,
		// placed 50 pixels down.
		float aspect = (float) regionHeight / regionWidth;
		int mapWidth = width;
		int mapHeight = height;
		if (aspect < 1.0f) {
			mapHeight = (int) (aspect * width);
		} else {
			mapWidth = (int) (height / aspect);
		}
		int mapX = x + (width - mapWidth) / 2;
		int mapY = y + (height - mapHeight) / 2;
		// The snapshot is redrawn only when missing or when the fitted size changed; at the same
		// size the captured image is reused as it is.
		if (null == ClientPackets.cameraState || ClientPackets.cameraState.getWidth() != mapWidth || ClientPackets.cameraState.getHeight() != mapHeight) {
			// The full region maps onto the fitted rectangle with texts queued on textB; g.flush()
			// completes the drawing before captureRegion copies it.
			activeText = textB;
			setViewportRegion(regionBaseX, regionHeight + regionBaseY, regionBaseX + regionWidth, regionBaseY, mapX, mapY, mapX + mapWidth, mapHeight + mapY);
			setupRender(g, false, false, client.showLabels, true);
			g.flush();
			ClientPackets.cameraState = g.captureRegion(mapX, mapY, mapWidth, mapHeight, true);
		}
		ClientPackets.cameraState.drawAt(mapX, mapY);
		// The main view's saved span is scaled into overview pixels; y is measured up from the
		// map's bottom, hence mapY + mapHeight minus the scaled corner and the frame height.
		int frameWidth = OverviewState.viewWidth * -327122785 * mapWidth / regionWidth;
		int frameHeight = OverviewBounds.viewHeight * -1937847029 * mapHeight / regionHeight;
		int frameX = mapX + 2130089453 * ViewportState.viewX * mapWidth / regionWidth;
		int frameY = mapY + mapHeight - ByteBuffer2.instanceCount * -1709265453 * mapHeight / regionHeight - frameHeight;
		int frameColour = -1996554240;
		// The viewport uses a different colour when the client runs as the default game (ClientContext.DEFAULT).
		if (ClientContext.DEFAULT == client.context) {
			frameColour = -1996488705;
		}
		// The frame is filled and outlined in the same colour, with 1 and 0 as the last argument
		// of the two calls.
		g.fillRect(frameX, frameY, frameWidth, frameHeight, frameColour, 1);
		g.drawRect(frameX, frameY, frameWidth, frameHeight, frameColour, 0);
		for (ActorInfo actorInfo = (ActorInfo) Runtime.actors.first(-2061099968); actorInfo != null; actorInfo = (ActorInfo) Runtime.actors.next(-682327613)) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(1695489401 * actorInfo.objectId, -833998531);
			if (Runtime.isSelectableEntity(entityDefinition2)) {
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (hint == null) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				if (hint != null) {
					int alpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					// The square is centred on the actor's overview position, y flipped from the
					// region's bottom so higher tiles sit nearer the top.
					g.fillRect(actorInfo.worldX * 1997127321 * mapWidth / regionWidth + mapX - 2, mapY + (regionHeight - 372616041 * actorInfo.worldY) * mapHeight / regionHeight - 2, 4,
							4, (alpha << 24) | 0xFFFF00, 669882514);
				}
			}
		}
		// processQueue is called with 5 and draws the texts queued on textB.
		textB.processQueue(5, (byte) 66);
	}

	/**
	 * Picks the font row from mode (0..2) and the column from targetZoom: 2, 3, 4 and 6 map to 0..3,
	 * and 8 or more maps to 4. Any other mode or zoom returns without changing the current font. It
	 * follows targetZoom, not currentZoom, so the font switches as soon as the target changes.
	 */
	static void selectFont(int mode) {
		int row;
		if (mode == 0) {
			row = 0;
		} else if (mode == 1) {
			row = 1;
		} else {
			if (2 != mode) {
				return;
			}
			row = 2;
		}
		int column;
		if (targetZoom == 2.0) {
			column = 0;
		} else if (targetZoom == 3.0) {
			column = 1;
		} else if (4.0 == targetZoom) {
			column = 2;
		} else if (6.0 == targetZoom) {
			column = 3;
		} else {
			if (!(targetZoom >= 8.0)) {
				return;
			}
			column = 4;
		}
		FontSelection.current = Runtime.fontCache[row][column];
		FontMetrics2Alt.current = Runtime.metricsCache[row][column];
	}

	/**
	 * Per-frame step: eases currentZoom toward targetZoom, glides the scroll centre toward its
	 * target, counts down every hint, then tests the mouse against this frame's hit list to add
	 * menu options and raise hover events.
	 */
	final static void updateFrame(int mouseX, int mouseY) {
		if (currentZoom < targetZoom) {
			// The zoom changes by a thirtieth of its current value each frame and snaps on
			// overshoot; going from 4 to 8 takes 22 frames, since 4 * (31/30)^21 is about 7.96.
			currentZoom = (float) (currentZoom + currentZoom / 30.0);
			if (currentZoom > targetZoom) {
				currentZoom = targetZoom;
			}
			// The offset table follows the target rather than the animated value, so it is set for
			// the end zoom while the animation runs.
			ComponentDef.clampScrollPositions(588752331);
			zoomHalf = (int) targetZoom >> 1;
			zoomTable = ZoomTables.forLevel(zoomHalf, -1945892644);
		} else if (currentZoom > targetZoom) {
			currentZoom = (float) (currentZoom - currentZoom / 30.0);
			if (currentZoom < targetZoom) {
				currentZoom = targetZoom;
			}
			ComponentDef.clampScrollPositions(-1571773242);
			zoomHalf = (int) targetZoom >> 1;
			zoomTable = ZoomTables.forLevel(zoomHalf, -1945892644);
		}
		// Glide step per axis: the distance divided by the smaller of stepLimit and its own size,
		// so within stepLimit units the centre moves one unit per frame and farther away by
		// distance / stepLimit.
		if (880606851 * Runtime.targetX != -1 && Runtime.targetY * -471320947 != -1) {
			int stepX = 880606851 * Runtime.targetX - EntityDefinition2.instanceCount * 1697973019;
			if (stepX != 0) {
				stepX /= Math.min(-1640159555 * Runtime.stepLimit, Math.abs(stepX));
			}
			int stepY = -471320947 * Runtime.targetY - -638568149 * FalloffEvaluator.cacheVersion;
			if (0 != stepY) {
				stepY /= Math.min(-1640159555 * Runtime.stepLimit, Math.abs(stepY));
			}
			EntityDefinition2.instanceCount = (stepX + EntityDefinition2.instanceCount * 1697973019) * 1872338707;
			FalloffEvaluator.cacheVersion = (stepY + -638568149 * FalloffEvaluator.cacheVersion) * 882556291;
			// Once neither axis moves, the target is put back to its initial values and the glide
			// ends.
			if (0 == stepX && stepY == 0) {
				Runtime.targetX = -355844139;
				Runtime.targetY = -53574725;
			}
			// The centre that just moved is passed to ComponentDef.clampScrollPositions.
			ComponentDef.clampScrollPositions(-877593802);
		}
		// Count down each hint; when it runs out, repeat it or drop it.
		Iterator iterator = Runtime.hintsByKey.entrySet().iterator();
		// Removal goes through the iterator, the only way to drop HashMap entries during the walk
		// without a ConcurrentModificationException.
		while (iterator.hasNext()) {
			ScriptOps11 hint = (ScriptOps11) ((Map.Entry) iterator.next()).getValue();
			// The countdown and the repeats are changed through multipliers; a hint expires when
			// stackTop reads 0.
			hint.stackTop -= 800914129;
			if (0 == hint.stackTop * 1834458673) {
				// With 1 or fewer repeats left and keepHints false the hint is removed; otherwise
				// one repeat is used and the countdown restarts at the period.
				if (752351387 * hint.stackAux <= 1 && !Runtime.keepHints) {
					iterator.remove();
				} else {
					hint.stackAux -= -370463341;
					hint.stackTop = Runtime.hintMagic * 662469093;
				}
			}
		}
		Iterator iterator2 = Runtime.hintsByType.entrySet().iterator();
		while (iterator2.hasNext()) {
			// Type hints run down by the same rule as object-id hints.
			ScriptOps11 hint = (ScriptOps11) ((Map.Entry) iterator2.next()).getValue();
			hint.stackTop -= 800914129;
			if (hint.stackTop * 1834458673 == 0) {
				if (hint.stackAux * 752351387 <= 1 && !Runtime.keepHints) {
					iterator2.remove();
				} else {
					hint.stackAux -= -370463341;
					hint.stackTop = Runtime.hintMagic * 662469093;
				}
			}
		}
		// The test needs hasTarget and a hit list; entries come from the latest draw pass.
		if (Runtime.hasTarget && null != ConfigReader.activeSource) {
			for (SceneEntry e = (SceneEntry) ConfigReader.activeSource.first(-1252007870); e != null; e = (SceneEntry) ConfigReader.activeSource
					.next(1266953157)) {
				// The definition is fetched again by the entry's object id for its actions, model
				// name and rotation.
				EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(e.actor.objectId * 1695489401, -1065165204);
				// The entry's contains method tests the mouse against its boxes.
				if (e.contains(mouseX, mouseY, 435411709)) {
					// Options are added from actions[4] down to actions[0] with codes 1012
					// down to 1008, the codes queueEvent expects.
					if (entityDefinition2.actions != null) {
						// Each non-null action becomes a menu option with the model name, its
						// code, the object id and the rotation; null actions are skipped.
						if (entityDefinition2.actions[4] != null) {
							MenuActions.addOption(entityDefinition2.actions[4],
									entityDefinition2.modelName, -1, 1012, -1,
									e.actor.objectId * 1695489401,
									1829471933 * entityDefinition2.rotation, 0, true, false,
									e.actor.objectId * 1695489401, false, (short) -158);
						}
						if (entityDefinition2.actions[3] != null) {
							MenuActions.addOption(entityDefinition2.actions[3],
									entityDefinition2.modelName, -1, 1011, -1,
									1695489401 * e.actor.objectId,
									entityDefinition2.rotation * 1829471933, 0, true, false,
									e.actor.objectId * 1695489401, false, (short) 1890);
						}
						if (entityDefinition2.actions[2] != null) {
							MenuActions.addOption(entityDefinition2.actions[2],
									entityDefinition2.modelName, -1, 1010, -1,
									1695489401 * e.actor.objectId,
									entityDefinition2.rotation * 1829471933, 0, true, false,
									1695489401 * e.actor.objectId, false, (short) -3203);
						}
						if (entityDefinition2.actions[1] != null) {
							MenuActions.addOption(entityDefinition2.actions[1],
									entityDefinition2.modelName, -1, 1009, -1,
									e.actor.objectId * 1695489401,
									1829471933 * entityDefinition2.rotation, 0, true, false,
									e.actor.objectId * 1695489401, false, (short) 3231);
						}
						if (null != entityDefinition2.actions[0]) {
							MenuActions.addOption(entityDefinition2.actions[0],
									entityDefinition2.modelName, -1, 1008, -1,
									e.actor.objectId * 1695489401,
									1829471933 * entityDefinition2.rotation, 0, true, false,
									1695489401 * e.actor.objectId, false, (short) -8285);
						}
					}
					// Entering raises hoverEnter once and sets highlight; hoverRepeat is then
					// raised every frame the mouse stays, the entering frame included.
					if (!e.actor.highlight) {
						e.actor.highlight = true;
						EffectHandle.drawTile(ItemTypeTable.hoverEnter, e.actor.objectId * 1695489401,
								1829471933 * entityDefinition2.rotation, 1574406577);
					}
					if (e.actor.highlight) {
						EffectHandle.drawTile(ItemTypeTable.hoverRepeat, e.actor.objectId * 1695489401,
								entityDefinition2.rotation * 1829471933, 1674631279);
					}
				} else if (e.actor.highlight) {
					// Leaving clears highlight, which switches layoutActor back to the base model,
					// and raises hoverLeave once.
					e.actor.highlight = false;
					EffectHandle.drawTile(ItemTypeTable.hoverLeave, 1695489401 * e.actor.objectId,
							1829471933 * entityDefinition2.rotation, 1652887095);
				}
			}
		}
	}

	/**
	 * Keeps the scroll centre within 0..regionWidth and 0..regionHeight in the same way as
	 * clampScroll, putting the glide target back to its initial values on any correction.
	 */
	static void clampScrollAlt() {
		if (EntityDefinition2.instanceCount * 1697973019 < 0) {
			EntityDefinition2.instanceCount = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (EntityDefinition2.instanceCount * 1697973019 > regionWidth) {
			EntityDefinition2.instanceCount = 1872338707 * regionWidth;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (-638568149 * FalloffEvaluator.cacheVersion < 0) {
			FalloffEvaluator.cacheVersion = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (FalloffEvaluator.cacheVersion * -638568149 > regionHeight) {
			FalloffEvaluator.cacheVersion = 882556291 * regionHeight;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
	}

	/**
	 * Dispatches codes 1008 to 1012 to option1 to option5 in the same way as queueEvent; other
	 * codes do nothing.
	 */
	static void queueEventAlt(int code, int objectId, int rotation) {
		if (code == 1008) {
			EffectHandle.drawTile(ItemTypeTable.option1, objectId, rotation, 2076830185);
		} else if (code == 1009) {
			EffectHandle.drawTile(ItemTypeTable.option2, objectId, rotation, 1686876697);
		} else if (code == 1010) {
			EffectHandle.drawTile(ItemTypeTable.option3, objectId, rotation, 1941209235);
		} else if (code == 1011) {
			EffectHandle.drawTile(ItemTypeTable.option4, objectId, rotation, 1419280293);
		} else if (code == 1012) {
			EffectHandle.drawTile(ItemTypeTable.option5, objectId, rotation, 1273273743);
		}
	}

	/**
	 * Switches area through setScene and records where the next load should centre. sceneDirty is
	 * cleared, so stage 20 runs the ground pass once without waiting.
	 */
	public static void openScene(int id, int x, int y, boolean pendingFlag) {
		// The previous area is kept so the palette is reset only on an actual change; an unknown
		// id or the same area leaves it alone.
		Annotation currentScene = Runtime.currentScene;
		Runtime.setScene(id);
		sceneDirty = false;
		if (Runtime.currentScene != currentScene) {
			PaletteRenderer.resetState(618066446);
		}
		// Stored through multipliers; a true pendingFlag makes stage 10 pass over the player's
		// tile even when it lies inside the region.
		Runtime.pendingX = x * -414782799;
		Runtime.pendingY = y * 1564356597;
		Runtime.pendingFlag = pendingFlag;
	}

	/**
	 * Works the same as openScene: setScene, clear sceneDirty, reset the palette on a change, then
	 * store the pending position and flag.
	 */
	public static void openSceneAlt(int id, int x, int y, boolean pendingFlag) {
		Annotation currentScene = Runtime.currentScene;
		Runtime.setScene(id);
		sceneDirty = false;
		if (Runtime.currentScene != currentScene) {
			PaletteRenderer.resetState(39345910);
		}
		Runtime.pendingX = x * -414782799;
		Runtime.pendingY = y * 1564356597;
		Runtime.pendingFlag = pendingFlag;
	}

	/**
	 * Works the same as openScene, with only the palette reset's argument differing.
	 */
	public static void openSceneB(int id, int x, int y, boolean pendingFlag) {
		Annotation currentScene = Runtime.currentScene;
		Runtime.setScene(id);
		sceneDirty = false;
		if (Runtime.currentScene != currentScene) {
			PaletteRenderer.resetState(61543076);
		}
		Runtime.pendingX = x * -414782799;
		Runtime.pendingY = y * 1564356597;
		Runtime.pendingFlag = pendingFlag;
	}

	/**
	 * Takes effect at the next countdown expiry in updateFrame; hints already removed are not
	 * brought back.
	 */
	public static void setKeepHints(boolean keepHints) {
		Runtime.keepHints = keepHints;
	}

	/**
	 * Draws the same map panel as drawMinimap: a loading bar until loading is done, then the
	 * zoomed span, texts on textA, actors and the optional frame-time and memory lines.
	 */
	static void drawMinimapAlt(Graphics2 g, int x, int y, int width, int height) {
		g.setClip(x, y, width + x, y + height);
		if (799680781 * Runtime.loadProgress < 100) {
			int textOffset = 20;
			int centerX = width / 2 + x;
			int barY = height / 2 + y - 18 - textOffset;
			g.fillRect(x, y, width, height, -16777216, 0);
			g.drawRect(centerX - 152, barY, 304, 34, client.loadingBorderColors[client.colorSchemeIndex * -981759573].getRGB(), 0);
			g.fillRect(centerX - 150, 2 + barY, -1895924953 * Runtime.loadProgress, 30, client.loadingBarColors[client.colorSchemeIndex * -981759573].getRGB(), 0);
			OutgoingPacket.iconFont.drawCentered(Strings.DEFAULT_GROUP.get(EffectBase.sharedCache, 1496621345), centerX, barY + textOffset, client.loadingTextColors[client.colorSchemeIndex * -981759573].getRGB(), -1, 353089878);
			return;
		}
		// The visible span is the panel's half size over the zoom on each side of the scroll
		// centre.
		int minX = 1697973019 * EntityDefinition2.instanceCount - (int) (width / currentZoom);
		int maxY = (int) (height / currentZoom) + -638568149 * FalloffEvaluator.cacheVersion;
		int maxX = (int) (width / currentZoom) + EntityDefinition2.instanceCount * 1697973019;
		int minY = -638568149 * FalloffEvaluator.cacheVersion - (int) (height / currentZoom);
		ViewportState.viewX = -1060171803 * (EntityDefinition2.instanceCount * 1697973019 - (int) (width / currentZoom));
		ByteBuffer2.instanceCount = (-638568149 * FalloffEvaluator.cacheVersion - (int) (height / currentZoom)) * -1977142693;
		OverviewState.viewWidth = -879715489 * (int) (2 * width / currentZoom);
		OverviewBounds.viewHeight = (int) (2 * height / currentZoom) * 1522374307;
		activeText = textA;
		// The clip bottom is set one pixel past the panel, as in drawMinimap.
		setViewportRegion(regionBaseX + minX, maxY + regionBaseY, maxX + regionBaseX, regionBaseY + minY, x, y, width + x, height + y + 1);
		setupRender(g, !Runtime.stateB, !Runtime.stateC, client.showLabels, false);
		ArrayMath.updateEntities(g, getEntries2(g), 0, 0, 2143855141);
		if (client.showFps) {
			int textX = width + x - 5;
			int textY = y + height - 8;
			OutgoingPacket.iconFont.drawStringRight(String.valueOf(new StringBuilder().append("Fps: ").append(KeyState.fps * -1999988467).append(" (")
					.append(KeyState.frameMs * -535177775).append(" ms)")), textX, textY, 16776960, -1, -637089794);
			textY -= 15;
			java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
			// Used heap in KiB; above 65536 the line changes colour.
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColour = 16776960;
			if (memoryKb > 65536) {
				memoryColour = 16711680;
			}
			OutgoingPacket.iconFont.drawStringRight(String.valueOf(new StringBuilder().append("Mem:").append(memoryKb).append("k")), textX, textY,
					memoryColour, -1, -846510698);
			textY -= 15;
		}
		textA.processQueue(5, (byte) 121);
	}

	/**
	 * Only calls ScriptParser.resetParser with true.
	 */
	public static void tickQueueAlt() {
		ScriptParser.resetParser(true, (byte) 0);
	}

	/**
	 * Null before any area is loaded and after the reset methods.
	 */
	public static Annotation getCurrentScene() {
		return Runtime.currentScene;
	}

	public static Annotation getCurrentSceneAlt() {
		return Runtime.currentScene;
	}

	/**
	 * Lays out, draws and records a hit entry exactly as layoutActor does: true when the box
	 * misses the clip, false when the actor was drawn or skipped.
	 */
	static boolean layoutActorB(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int offsetX, int offsetY) {
		if (Runtime.lockMode && !client.showLabels
				&& !canSee(actorInfo.worldX * 1997127321, actorInfo.worldY * 372616041)) {
			return false;
		}
		if (null != entityDefinition2.childIds) {
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 58);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		int boxLeft = Integer.MAX_VALUE;
		int boxRight = Integer.MIN_VALUE;
		int boxTop = Integer.MAX_VALUE;
		int boxBottom = Integer.MIN_VALUE;
		// A definition without bounds contributes nothing here; the box then depends on the model
		// and label alone.
		if (entityDefinition2.bounds != null) {
			boxLeft = Runtime.clipLeft + (Runtime.clipRight - Runtime.clipLeft) * (actorInfo.worldX * 1997127321 + entityDefinition2.boundsMinX * 1278233317 - Runtime.worldMinX) / (Runtime.worldMaxX - Runtime.worldMinX);
			boxRight = (actorInfo.worldX * 1997127321 + -670023627 * entityDefinition2.boundsMaxX - Runtime.worldMinX) * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX) + Runtime.clipLeft;
			boxBottom = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (actorInfo.worldY * 372616041 + -459000547 * entityDefinition2.boundsMinY - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
			boxTop = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (363235403 * entityDefinition2.boundsMaxY + actorInfo.worldY * 372616041 - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
		}
		ModelHandle model = null;
		int modelLeft = 0;
		int modelRight = 0;
		int modelTop = 0;
		int modelBottom = 0;
		// Highlight swaps in the alternate model only when its id is not -1.
		if (576330389 * entityDefinition2.baseModelId != -1) {
			if (actorInfo.highlight && entityDefinition2.altModelId * -707236341 != -1) {
				model = entityDefinition2.loadModelByFlag(g, true, (byte) -41);
			} else {
				model = entityDefinition2.loadModelByFlag(g, false, (byte) -30);
			}
			if (model != null) {
				switch (entityDefinition2.soundType.rank * -1005596983) {
					case 0: {
						modelLeft = 1148298969 * actorInfo.screenX - model.getWidth();
						modelRight = 1148298969 * actorInfo.screenX;
						break;
					}
					case 1: {
						modelLeft = actorInfo.screenX * 1148298969 - (model.getWidth() + 1 >> 1);
						modelRight = 1148298969 * actorInfo.screenX + (model.getWidth() + 1 >> 1);
						break;
					}
					case 2: {
						modelLeft = 1148298969 * actorInfo.screenX;
						modelRight = actorInfo.screenX * 1148298969 + model.getWidth();
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						modelTop = 1279118215 * actorInfo.screenY - model.getHeight();
						modelBottom = actorInfo.screenY * 1279118215;
						break;
					}
					case 1: {
						modelTop = 1279118215 * actorInfo.screenY;
						modelBottom = 1279118215 * actorInfo.screenY + model.getHeight();
						break;
					}
					case 2: {
						modelTop = 1279118215 * actorInfo.screenY - (model.getHeight() + 1 >> 1);
						modelBottom = actorInfo.screenY * 1279118215 + (model.getHeight() + 1 >> 1);
						break;
					}
				}
				if (modelLeft < boxLeft) {
					boxLeft = modelLeft;
				}
				if (modelRight > boxRight) {
					boxRight = modelRight;
				}
				if (modelTop < boxTop) {
					boxTop = modelTop;
				}
				if (modelBottom > boxBottom) {
					boxBottom = modelBottom;
				}
			}
		}
		ModelHandle iconModel = null;
		if (-1 != entityDefinition2.mapIconKey * 1649641383) {
			iconModel = entityDefinition2.loadModel(g, (byte) -111);
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelLeft = 0;
		int labelRight = 0;
		int labelTop = 0;
		int labelBottom = 0;
		int labelHeight = 0;
		// A name triggers the zoom adjustment and, with a font, the label measurement.
		if (entityDefinition2.displayName != null) {
			ValueAdapter.applyZoomLevel(-1202443639 * entityDefinition2.scale, (byte) 1);
			if (null != FontSelection.current) {
				labelHeight = FontMetrics2Alt.current.computeHeight(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, 0, null, 410914788);
				labelWidth = FontMetrics2Alt.current.measureMaxLineWidth(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, null, -465340734);
				labelX = 1148298969 * actorInfo.screenX - labelWidth / 2 + entityDefinition2.tintA * 2067043015 * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX);
				int anchorY = actorInfo.screenY * 1279118215 - (Runtime.clipBottom - Runtime.clipTop) * (-267207423 * entityDefinition2.tintB) / (Runtime.worldMaxY - Runtime.worldMinY);
				if (model == null) {
					labelY = anchorY - labelHeight / 2;
				} else {
					labelY = anchorY - ((model.getHeight() >> 1) + labelHeight);
				}
				labelLeft = labelX + offsetX;
				if (labelLeft < boxLeft) {
					boxLeft = labelLeft;
				}
				labelRight = offsetX + (labelX + labelWidth);
				if (labelRight > boxRight) {
					boxRight = labelRight;
				}
				labelTop = labelY + offsetY;
				if (labelTop < boxTop) {
					boxTop = labelTop;
				}
				labelBottom = offsetY + (labelHeight + labelY);
				if (labelBottom > boxBottom) {
					boxBottom = labelBottom;
				}
			}
		}
		// Edges count as touching, so a box ending exactly on clipLeft is still drawn.
		if (boxRight >= Runtime.clipLeft && boxLeft <= Runtime.clipRight && boxBottom >= Runtime.clipTop && boxTop <= Runtime.clipBottom) {
			drawBounds(g, actorInfo, entityDefinition2);
			if (model != null) {
				int rectOffsetX = 0;
				int circleOffsetX = 0;
				int modelOffsetX = 0;
				int rectOffsetY = 0;
				int circleOffsetY = 0;
				int modelOffsetY = 0;
				switch (-1005596983 * entityDefinition2.soundType.rank) {
					case 0: {
						rectOffsetX = model.getWidth();
						circleOffsetX = (model.getWidth() + 1) / 2;
						modelOffsetX = model.getWidth();
						break;
					}
					case 1: {
						rectOffsetX = model.getWidth() / 2;
						modelOffsetX = model.getWidth() >> 1;
						break;
					}
					case 2: {
						circleOffsetX = -(model.getWidth() + 1) / 2;
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						rectOffsetY = model.getWidth();
						circleOffsetY = (model.getWidth() + 1) / 2;
						modelOffsetY = model.getHeight();
						break;
					}
					case 1: {
						circleOffsetY = -(model.getWidth() + 1) / 2;
						break;
					}
					case 2: {
						rectOffsetY = model.getWidth() / 2;
						modelOffsetY = model.getHeight() >> 1;
						break;
					}
				}
				// Object-id hints win over type hints.
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (null == hint) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				if (null != hint && -1 == 1649641383 * entityDefinition2.mapIconKey) {
					int alpha;
					if (hint.stackTop * 1834458673 > Runtime.hintMagic * 1340189397 / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = -364473649 * hint.stackTop / (Runtime.hintMagic * 1340189397);
					}
					int flashColour = (alpha << 24) | 0xFFFF00;
					if (g instanceof ComponentContext) {
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX - 7, 1279118215 * actorInfo.screenY - rectOffsetY - 7, model.getWidth() + 14, model.getWidth() + 14, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 5, actorInfo.screenY * 1279118215 - rectOffsetY - 5, model.getWidth() + 10, model.getWidth() + 10, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 3, actorInfo.screenY * 1279118215 - rectOffsetY - 3, model.getWidth() + 6, model.getWidth() + 6, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 1, actorInfo.screenY * 1279118215 - rectOffsetY - 1, model.getWidth() + 2, model.getWidth() + 2, flashColour, 669882514);
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX, actorInfo.screenY * 1279118215 - rectOffsetY, model.getWidth(), model.getWidth(), flashColour, 669882514);
					} else {
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 7, flashColour, (byte) -15);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 5, flashColour, (byte) -18);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 3, flashColour, (byte) -33);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 1, flashColour, (byte) -9);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2, flashColour, (byte) -26);
					}
				}
				model.drawAt(1148298969 * actorInfo.screenX - modelOffsetX, 1279118215 * actorInfo.screenY - modelOffsetY);
				int iconOffsetX = 0;
				int iconOffsetY = 0;
				if (null != hint && null != iconModel) {
					switch (entityDefinition2.soundType.rank * -1005596983) {
						case 1: {
							iconOffsetX = iconModel.getWidth() >> 1;
							break;
						}
						case 2: {
							iconOffsetX = iconModel.getWidth();
							break;
						}
					}
					switch (entityDefinition2.movementType.rank * 1190022625) {
						case 0: {
							iconOffsetY = (iconModel.getHeight() + model.getHeight()) / 2;
							break;
						}
						case 2: {
							iconOffsetY = (iconModel.getHeight() / 2 + model.getHeight()) / 2;
							break;
						}
					}
					int iconAlpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						iconAlpha = (Runtime.hintMagic * -1849087445 - -364473649 * hint.stackTop) / (Runtime.hintMagic * 1340189397);
					} else {
						iconAlpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					iconModel.drawBlended(actorInfo.screenX * 1148298969 - iconOffsetX, 1279118215 * actorInfo.screenY - iconOffsetY, 0,
							(iconAlpha << 24) | 0xFFFF00, 1);
				}
			}
			if (null != entityDefinition2.displayName && FontSelection.current != null) {
				drawActorLabel(g, actorInfo, entityDefinition2, labelX, labelY, labelHeight, labelWidth);
			}
			// The hit entry keeps the model box and label box for the hover test.
			if (-1 != 576330389 * entityDefinition2.baseModelId
					|| entityDefinition2.displayName != null) {
				SceneEntry e = new SceneEntry(actorInfo);
				e.left = modelLeft * -1932858421;
				e.right = 1093840497 * modelRight;
				e.top = modelTop * -252926901;
				e.bottom = 1292698651 * modelBottom;
				e.hitX1 = -1991936659 * labelLeft;
				e.hitY1 = -1834861973 * labelRight;
				e.hitX2 = labelTop * -930150067;
				e.hitY2 = -1526873629 * labelBottom;
				ConfigReader.activeSource.addLast(e, 768565120);
			}
			return false;
		}
		return true;
	}

	/**
	 * Lays out, draws and records a hit entry exactly as layoutActor does; only the trailing
	 * arguments of the calls differ.
	 */
	static boolean layoutActorC(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2, int offsetX, int offsetY) {
		if (Runtime.lockMode && !client.showLabels
				&& !canSee(actorInfo.worldX * 1997127321, actorInfo.worldY * 372616041)) {
			return false;
		}
		if (null != entityDefinition2.childIds) {
			entityDefinition2 = entityDefinition2.resolveVariantChecked(Constants2.activeContext, Constants2.activeContext, (byte) 123);
			if (entityDefinition2 == null) {
				return false;
			}
		}
		int boxLeft = Integer.MAX_VALUE;
		int boxRight = Integer.MIN_VALUE;
		int boxTop = Integer.MAX_VALUE;
		int boxBottom = Integer.MIN_VALUE;
		// Y is flipped in this mapping: the top of the clip corresponds to worldMaxY.
		if (entityDefinition2.bounds != null) {
			boxLeft = Runtime.clipLeft + (Runtime.clipRight - Runtime.clipLeft) * (actorInfo.worldX * 1997127321 + entityDefinition2.boundsMinX * 1278233317 - Runtime.worldMinX) / (Runtime.worldMaxX - Runtime.worldMinX);
			boxRight = (actorInfo.worldX * 1997127321 + -670023627 * entityDefinition2.boundsMaxX - Runtime.worldMinX) * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX) + Runtime.clipLeft;
			boxBottom = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (actorInfo.worldY * 372616041 + -459000547 * entityDefinition2.boundsMinY - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
			boxTop = Runtime.clipBottom - (Runtime.clipBottom - Runtime.clipTop) * (363235403 * entityDefinition2.boundsMaxY + actorInfo.worldY * 372616041 - Runtime.worldMinY) / (Runtime.worldMaxY - Runtime.worldMinY);
		}
		ModelHandle model = null;
		int modelLeft = 0;
		int modelRight = 0;
		int modelTop = 0;
		int modelBottom = 0;
		// Only definitions with a base model id get a model box and flash.
		if (576330389 * entityDefinition2.baseModelId != -1) {
			if (actorInfo.highlight && entityDefinition2.altModelId * -707236341 != -1) {
				model = entityDefinition2.loadModelByFlag(g, true, (byte) 2);
			} else {
				model = entityDefinition2.loadModelByFlag(g, false, (byte) -128);
			}
			if (model != null) {
				switch (entityDefinition2.soundType.rank * -1005596983) {
					case 0: {
						modelLeft = 1148298969 * actorInfo.screenX - model.getWidth();
						modelRight = 1148298969 * actorInfo.screenX;
						break;
					}
					case 1: {
						modelLeft = actorInfo.screenX * 1148298969 - (model.getWidth() + 1 >> 1);
						modelRight = 1148298969 * actorInfo.screenX + (model.getWidth() + 1 >> 1);
						break;
					}
					case 2: {
						modelLeft = 1148298969 * actorInfo.screenX;
						modelRight = actorInfo.screenX * 1148298969 + model.getWidth();
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						modelTop = 1279118215 * actorInfo.screenY - model.getHeight();
						modelBottom = actorInfo.screenY * 1279118215;
						break;
					}
					case 1: {
						modelTop = 1279118215 * actorInfo.screenY;
						modelBottom = 1279118215 * actorInfo.screenY + model.getHeight();
						break;
					}
					case 2: {
						modelTop = 1279118215 * actorInfo.screenY - (model.getHeight() + 1 >> 1);
						modelBottom = actorInfo.screenY * 1279118215 + (model.getHeight() + 1 >> 1);
						break;
					}
				}
				if (modelLeft < boxLeft) {
					boxLeft = modelLeft;
				}
				if (modelRight > boxRight) {
					boxRight = modelRight;
				}
				if (modelTop < boxTop) {
					boxTop = modelTop;
				}
				if (modelBottom > boxBottom) {
					boxBottom = modelBottom;
				}
			}
		}
		ModelHandle iconModel = null;
		if (-1 != entityDefinition2.mapIconKey * 1649641383) {
			iconModel = entityDefinition2.loadModel(g, (byte) -91);
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelLeft = 0;
		int labelRight = 0;
		int labelTop = 0;
		int labelBottom = 0;
		int labelHeight = 0;
		// The label position depends on the model: centred on the anchor without one, above half
		// its height with one.
		if (entityDefinition2.displayName != null) {
			ValueAdapter.applyZoomLevel(-1202443639 * entityDefinition2.scale, (byte) 1);
			if (null != FontSelection.current) {
				labelHeight = FontMetrics2Alt.current.computeHeight(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, 0, null, 1702918223);
				labelWidth = FontMetrics2Alt.current.measureMaxLineWidth(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, null, 1488121886);
				labelX = 1148298969 * actorInfo.screenX - labelWidth / 2 + entityDefinition2.tintA * 2067043015 * (Runtime.clipRight - Runtime.clipLeft) / (Runtime.worldMaxX - Runtime.worldMinX);
				int anchorY = actorInfo.screenY * 1279118215 - (Runtime.clipBottom - Runtime.clipTop) * (-267207423 * entityDefinition2.tintB) / (Runtime.worldMaxY - Runtime.worldMinY);
				if (model == null) {
					labelY = anchorY - labelHeight / 2;
				} else {
					labelY = anchorY - ((model.getHeight() >> 1) + labelHeight);
				}
				labelLeft = labelX + offsetX;
				if (labelLeft < boxLeft) {
					boxLeft = labelLeft;
				}
				labelRight = offsetX + (labelX + labelWidth);
				if (labelRight > boxRight) {
					boxRight = labelRight;
				}
				labelTop = labelY + offsetY;
				if (labelTop < boxTop) {
					boxTop = labelTop;
				}
				labelBottom = offsetY + (labelHeight + labelY);
				if (labelBottom > boxBottom) {
					boxBottom = labelBottom;
				}
			}
		}
		// Boxes missing the clip get no drawing and no hit entry here.
		if (boxRight >= Runtime.clipLeft && boxLeft <= Runtime.clipRight && boxBottom >= Runtime.clipTop && boxTop <= Runtime.clipBottom) {
			drawBounds(g, actorInfo, entityDefinition2);
			if (model != null) {
				int rectOffsetX = 0;
				int circleOffsetX = 0;
				int modelOffsetX = 0;
				int rectOffsetY = 0;
				int circleOffsetY = 0;
				int modelOffsetY = 0;
				switch (-1005596983 * entityDefinition2.soundType.rank) {
					case 0: {
						rectOffsetX = model.getWidth();
						circleOffsetX = (model.getWidth() + 1) / 2;
						modelOffsetX = model.getWidth();
						break;
					}
					case 1: {
						rectOffsetX = model.getWidth() / 2;
						modelOffsetX = model.getWidth() >> 1;
						break;
					}
					case 2: {
						circleOffsetX = -(model.getWidth() + 1) / 2;
						break;
					}
				}
				switch (entityDefinition2.movementType.rank * 1190022625) {
					case 0: {
						rectOffsetY = model.getWidth();
						circleOffsetY = (model.getWidth() + 1) / 2;
						modelOffsetY = model.getHeight();
						break;
					}
					case 1: {
						circleOffsetY = -(model.getWidth() + 1) / 2;
						break;
					}
					case 2: {
						rectOffsetY = model.getWidth() / 2;
						modelOffsetY = model.getHeight() >> 1;
						break;
					}
				}
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (null == hint) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				// Definitions with a map icon key flash their icon instead of a frame around the
				// model.
				if (null != hint && -1 == 1649641383 * entityDefinition2.mapIconKey) {
					int alpha;
					if (hint.stackTop * 1834458673 > Runtime.hintMagic * 1340189397 / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = -364473649 * hint.stackTop / (Runtime.hintMagic * 1340189397);
					}
					int flashColour = (alpha << 24) | 0xFFFF00;
					if (g instanceof ComponentContext) {
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX - 7, 1279118215 * actorInfo.screenY - rectOffsetY - 7, model.getWidth() + 14, model.getWidth() + 14, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 5, actorInfo.screenY * 1279118215 - rectOffsetY - 5, model.getWidth() + 10, model.getWidth() + 10, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 3, actorInfo.screenY * 1279118215 - rectOffsetY - 3, model.getWidth() + 6, model.getWidth() + 6, flashColour, 669882514);
						g.fillRect(actorInfo.screenX * 1148298969 - rectOffsetX - 1, actorInfo.screenY * 1279118215 - rectOffsetY - 1, model.getWidth() + 2, model.getWidth() + 2, flashColour, 669882514);
						g.fillRect(1148298969 * actorInfo.screenX - rectOffsetX, actorInfo.screenY * 1279118215 - rectOffsetY, model.getWidth(), model.getWidth(), flashColour, 669882514);
					} else {
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 7, flashColour, (byte) -86);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 5, flashColour, (byte) -30);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 3, flashColour, (byte) -113);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2 + 1, flashColour, (byte) -11);
						g.drawLine(actorInfo.screenX * 1148298969 - circleOffsetX, 1279118215 * actorInfo.screenY - circleOffsetY, model.getWidth() / 2, flashColour, (byte) -70);
					}
				}
				model.drawAt(1148298969 * actorInfo.screenX - modelOffsetX, 1279118215 * actorInfo.screenY - modelOffsetY);
				int iconOffsetX = 0;
				int iconOffsetY = 0;
				if (null != hint && null != iconModel) {
					switch (entityDefinition2.soundType.rank * -1005596983) {
						case 1: {
							iconOffsetX = iconModel.getWidth() >> 1;
							break;
						}
						case 2: {
							iconOffsetX = iconModel.getWidth();
							break;
						}
					}
					switch (entityDefinition2.movementType.rank * 1190022625) {
						case 0: {
							iconOffsetY = (iconModel.getHeight() + model.getHeight()) / 2;
							break;
						}
						case 2: {
							iconOffsetY = (iconModel.getHeight() / 2 + model.getHeight()) / 2;
							break;
						}
					}
					int iconAlpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						iconAlpha = (Runtime.hintMagic * -1849087445 - -364473649 * hint.stackTop) / (Runtime.hintMagic * 1340189397);
					} else {
						iconAlpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					iconModel.drawBlended(actorInfo.screenX * 1148298969 - iconOffsetX, 1279118215 * actorInfo.screenY - iconOffsetY, 0,
							(iconAlpha << 24) | 0xFFFF00, 1);
				}
			}
			if (null != entityDefinition2.displayName && FontSelection.current != null) {
				drawActorLabel(g, actorInfo, entityDefinition2, labelX, labelY, labelHeight, labelWidth);
			}
			// Elements with neither model id nor name leave no hit entry.
			if (-1 != 576330389 * entityDefinition2.baseModelId
					|| entityDefinition2.displayName != null) {
				SceneEntry e = new SceneEntry(actorInfo);
				e.left = modelLeft * -1932858421;
				e.right = 1093840497 * modelRight;
				e.top = modelTop * -252926901;
				e.bottom = 1292698651 * modelBottom;
				e.hitX1 = -1991936659 * labelLeft;
				e.hitY1 = -1834861973 * labelRight;
				e.hitX2 = labelTop * -930150067;
				e.hitY2 = -1526873629 * labelBottom;
				ConfigReader.activeSource.addLast(e, 456753024);
			}
			return false;
		}
		return true;
	}

	/**
	 * Sets the vertical scroll centre directly, with y region-relative, cancels the vertical glide
	 * target and clamps.
	 */
	static void putScrollY(int y) {
		FalloffEvaluator.cacheVersion = y * 882556291;
		Runtime.targetY = -53574725;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(913852338);
	}

	/**
	 * Works the same as putScrollY: set the vertical centre, reset targetY, clamp.
	 */
	static void putScrollYAlt(int y) {
		FalloffEvaluator.cacheVersion = y * 882556291;
		Runtime.targetY = -53574725;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(-1276698884);
	}

	/**
	 * Sets only the target; updateFrame eases currentZoom toward it over the following frames.
	 * Percents other than 25, 37, 50, 75, 100 and 200 leave the target unchanged.
	 */
	public static void setZoom(int zoomPercent) {
		if (zoomPercent == 25) {
			targetZoom = 2.0f;
		} else if (37 == zoomPercent) {
			targetZoom = 3.0f;
		} else if (50 == zoomPercent) {
			targetZoom = 4.0f;
		} else if (zoomPercent == 75) {
			targetZoom = 6.0f;
		} else if (zoomPercent == 100) {
			targetZoom = 8.0f;
		} else if (zoomPercent == 200) {
			targetZoom = 16.0f;
		}
		Runtime.targetY = -53574725;
		Runtime.targetY = -53574725;
	}

	/**
	 * Turns a point inside a panel, given relative to the panel's corner, into a scroll centre
	 * using the same fitted rectangle as drawOverview, with y flipped. For a 256 x 128 region in
	 * 400 x 300, point (200, 150) gives mapHeight 200, local (200, 100) and centre (128, 128 - 64)
	 * = (128, 64).
	 */
	static void centerCamera(int x, int y, int width, int height) {
		float aspect = (float) regionHeight / regionWidth;
		int mapWidth = width;
		int mapHeight = height;
		if (aspect < 1.0f) {
			mapHeight = (int) (width * aspect);
		} else {
			mapWidth = (int) (height / aspect);
		}
		int localX = x - (width - mapWidth) / 2;
		int localY = y - (height - mapHeight) / 2;
		// Integer division truncates, so the centre lands on whole tiles; mapWidth or mapHeight of
		// 0 would make it fail.
		EntityDefinition2.instanceCount = regionWidth * localX / mapWidth * 1872338707;
		FalloffEvaluator.cacheVersion = (regionHeight - regionHeight * localY / mapHeight) * 882556291;
		Runtime.targetX = -355844139;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(115027995);
	}

	/**
	 * Converts a panel point to a scroll centre in the same way as centerCamera, then cancels the
	 * glide and clamps.
	 */
	static void centerCameraAlt(int x, int y, int width, int height) {
		float aspect = (float) regionHeight / regionWidth;
		int mapWidth = width;
		int mapHeight = height;
		if (aspect < 1.0f) {
			mapHeight = (int) (width * aspect);
		} else {
			mapWidth = (int) (height / aspect);
		}
		int localX = x - (width - mapWidth) / 2;
		int localY = y - (height - mapHeight) / 2;
		EntityDefinition2.instanceCount = regionWidth * localX / mapWidth * 1872338707;
		FalloffEvaluator.cacheVersion = (regionHeight - regionHeight * localY / mapHeight) * 882556291;
		Runtime.targetX = -355844139;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(-165651473);
	}

	/**
	 * Converts a panel point to a scroll centre in the same way as centerCamera; only the clamp
	 * call's argument differs.
	 */
	static void centerCameraB(int x, int y, int width, int height) {
		float aspect = (float) regionHeight / regionWidth;
		int mapWidth = width;
		int mapHeight = height;
		if (aspect < 1.0f) {
			mapHeight = (int) (width * aspect);
		} else {
			mapWidth = (int) (height / aspect);
		}
		int localX = x - (width - mapWidth) / 2;
		int localY = y - (height - mapHeight) / 2;
		EntityDefinition2.instanceCount = regionWidth * localX / mapWidth * 1872338707;
		FalloffEvaluator.cacheVersion = (regionHeight - regionHeight * localY / mapHeight) * 882556291;
		Runtime.targetX = -355844139;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(-1204903268);
	}

	/**
	 * Works the same as putScrollY: set the vertical centre, reset targetY, clamp.
	 */
	static void putScrollYB(int y) {
		FalloffEvaluator.cacheVersion = y * 882556291;
		Runtime.targetY = -53574725;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(-1866092100);
	}

	/**
	 * Starts or restarts the hint for an object id; an existing hint object is reused, its repeats
	 * taken from currentTime and its countdown from hintMagic, so calling it again restarts the
	 * flash.
	 */
	public static void putHint(int objectId) {
		ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(objectId);
		if (null == hint) {
			hint = new ScriptOps11();
		}
		hint.stackAux = Runtime.currentTime * 1699354359;
		hint.stackTop = Runtime.hintMagic * 662469093;
		Runtime.hintsByKey.put(objectId, hint);
	}

	/**
	 * Gives the same answers as getFlagState: 1 or 0 for a matching key, -1 for any other id.
	 */
	public static int getFlagStateAlt(int id) {
		if (id == Runtime.keyA * 1158452221) {
			return Runtime.stateA ? 1 : 0;
		}
		if (id == -1566438481 * Runtime.keyB) {
			return Runtime.stateB ? 1 : 0;
		}
		if (-1804716565 * Runtime.keyC == id) {
			return Runtime.stateC ? 1 : 0;
		}
		return -1;
	}

	/**
	 * Starts or restarts the hint for all elements whose definition has this rotation, in the same
	 * way as putHint.
	 */
	public static void putTypeHint(int rotation) {
		ScriptOps11 hint = (ScriptOps11) Runtime.hintsByType.get(rotation);
		if (hint == null) {
			hint = new ScriptOps11();
		}
		hint.stackAux = Runtime.currentTime * 1699354359;
		hint.stackTop = Runtime.hintMagic * 662469093;
		Runtime.hintsByType.put(rotation, hint);
	}

	/**
	 * Durations below 1, zero and negatives included, restore the period built from defaultHint;
	 * others replace it. Running hints keep their current countdown and pick the new period up
	 * when they restart.
	 */
	public static void setHintDuration(int duration) {
		if (duration < 1) {
			Runtime.hintMagic = Runtime.defaultHint * 2043263377;
		} else {
			Runtime.hintMagic = -776978819 * duration;
		}
	}

	/**
	 * Sets the hint period in the same way as setHintDuration.
	 */
	public static void setHintDurationAlt(int duration) {
		if (duration < 1) {
			Runtime.hintMagic = Runtime.defaultHint * 2043263377;
		} else {
			Runtime.hintMagic = -776978819 * duration;
		}
	}

	/**
	 * Sets the hint period in the same way as setHintDuration.
	 */
	public static void setHintDurationB(int duration) {
		if (duration < 1) {
			Runtime.hintMagic = Runtime.defaultHint * 2043263377;
		} else {
			Runtime.hintMagic = -776978819 * duration;
		}
	}

	/**
	 * Sets the hint period in the same way as setHintDuration.
	 */
	public static void setHintDurationC(int duration) {
		if (duration < 1) {
			Runtime.hintMagic = Runtime.defaultHint * 2043263377;
		} else {
			Runtime.hintMagic = -776978819 * duration;
		}
	}

	/**
	 * Sets keepHints in the same way as setKeepHints.
	 */
	public static void setKeepHintsAlt(boolean keepHints) {
		Runtime.keepHints = keepHints;
	}

	/**
	 * Keeps the scroll centre within the region in the same way as clampScroll.
	 */
	static void clampScrollB() {
		if (EntityDefinition2.instanceCount * 1697973019 < 0) {
			EntityDefinition2.instanceCount = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (EntityDefinition2.instanceCount * 1697973019 > regionWidth) {
			EntityDefinition2.instanceCount = 1872338707 * regionWidth;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (-638568149 * FalloffEvaluator.cacheVersion < 0) {
			FalloffEvaluator.cacheVersion = 0;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
		if (FalloffEvaluator.cacheVersion * -638568149 > regionHeight) {
			FalloffEvaluator.cacheVersion = 882556291 * regionHeight;
			Runtime.targetX = -355844139;
			Runtime.targetY = -53574725;
		}
	}

	/**
	 * Removes every hint at once; the drawers find no hint from the next pass on.
	 */
	public static void clearHints() {
		Runtime.hintsByKey.clear();
		Runtime.hintsByType.clear();
	}

	/**
	 * Removes every hint from both tables, as clearHints does.
	 */
	public static void clearHintsAlt() {
		Runtime.hintsByKey.clear();
		Runtime.hintsByType.clear();
	}

	/**
	 * Draws the same overview as drawOverview: fitted region snapshot, translucent frame over the
	 * main map's span and hint squares.
	 */
	final static void drawOverviewAlt(Graphics2 g, int x, int y, int width, int height) {
		g.setClip(x, y, width + x, height + y);
		g.fillRect(x, y, width, height, -16777216, 669882514);
		if (Runtime.loadProgress * 799680781 < 100) {
			return;
		}
		float aspect = (float) regionHeight / regionWidth;
		int mapWidth = width;
		int mapHeight = height;
		if (aspect < 1.0f) {
			mapHeight = (int) (aspect * width);
		} else {
			mapWidth = (int) (height / aspect);
		}
		int mapX = x + (width - mapWidth) / 2;
		int mapY = y + (height - mapHeight) / 2;
		// The snapshot is captured again only when missing or resized.
		if (null == ClientPackets.cameraState || ClientPackets.cameraState.getWidth() != mapWidth || ClientPackets.cameraState.getHeight() != mapHeight) {
			activeText = textB;
			setViewportRegion(regionBaseX, regionHeight + regionBaseY, regionBaseX + regionWidth, regionBaseY, mapX, mapY, mapX + mapWidth, mapHeight + mapY);
			setupRender(g, false, false, client.showLabels, true);
			g.flush();
			ClientPackets.cameraState = g.captureRegion(mapX, mapY, mapWidth, mapHeight, true);
		}
		ClientPackets.cameraState.drawAt(mapX, mapY);
		int frameWidth = OverviewState.viewWidth * -327122785 * mapWidth / regionWidth;
		int frameHeight = OverviewBounds.viewHeight * -1937847029 * mapHeight / regionHeight;
		int frameX = mapX + 2130089453 * ViewportState.viewX * mapWidth / regionWidth;
		// The frame's y is measured up from the map's bottom because world y grows upward.
		int frameY = mapY + mapHeight - ByteBuffer2.instanceCount * -1709265453 * mapHeight / regionHeight - frameHeight;
		int frameColour = -1996554240;
		if (ClientContext.DEFAULT == client.context) {
			frameColour = -1996488705;
		}
		g.fillRect(frameX, frameY, frameWidth, frameHeight, frameColour, 1);
		g.drawRect(frameX, frameY, frameWidth, frameHeight, frameColour, 0);
		for (ActorInfo actorInfo = (ActorInfo) Runtime.actors.first(-1597990437); actorInfo != null; actorInfo = (ActorInfo) Runtime.actors.next(755493655)) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(1695489401 * actorInfo.objectId, -1917771404);
			if (Runtime.isSelectableEntity(entityDefinition2)) {
				ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(actorInfo.objectId * 1695489401);
				if (hint == null) {
					hint = (ScriptOps11) Runtime.hintsByType.get(1829471933 * entityDefinition2.rotation);
				}
				if (hint != null) {
					int alpha;
					if (hint.stackTop * 1834458673 > 1340189397 * Runtime.hintMagic / 2) {
						alpha = (Runtime.hintMagic * -1849087445 - hint.stackTop * -364473649) / (1340189397 * Runtime.hintMagic);
					} else {
						alpha = hint.stackTop * -364473649 / (Runtime.hintMagic * 1340189397);
					}
					g.fillRect(actorInfo.worldX * 1997127321 * mapWidth / regionWidth + mapX - 2, mapY + (regionHeight - 372616041 * actorInfo.worldY) * mapHeight / regionHeight - 2, 4,
							4, (alpha << 24) | 0xFFFF00, 669882514);
				}
			}
		}
		textB.processQueue(5, (byte) 86);
	}

	/**
	 * Follows the same steps as findTargetActor: one poll from the rebound queue, with
	 * MapFaceSet.findHoveredEntry as the fallback when the polled actor's definition does not
	 * qualify.
	 */
	public static ActorInfo findActorAtCursor() {
		if (Runtime.actors == null || null == Runtime.actorQueue) {
			return null;
		}
		actorQueue.setSource(Runtime.actors, (short) 255);
		ActorInfo actor = (ActorInfo) actorQueue.poll((byte) 1);
		if (null == actor) {
			return null;
		}
		EntityDefinition2 e = Controls.cacheManager.fetchFile(1695489401 * actor.objectId, -737723556);
		if (e == null || !e.castsShadow || !e.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return MapFaceSet.findHoveredEntry((byte) -99);
		}
		return actor;
	}

	/**
	 * Follows the same steps as findTargetActor, with the same null cases and fallback.
	 */
	public static ActorInfo findSelectedActor() {
		if (Runtime.actors == null || null == Runtime.actorQueue) {
			return null;
		}
		actorQueue.setSource(Runtime.actors, (short) 255);
		ActorInfo actor = (ActorInfo) actorQueue.poll((byte) 1);
		if (null == actor) {
			return null;
		}
		EntityDefinition2 e = Controls.cacheManager.fetchFile(1695489401 * actor.objectId, -623759302);
		if (e == null || !e.castsShadow || !e.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
			return MapFaceSet.findHoveredEntry((byte) -24);
		}
		return actor;
	}

	/**
	 * Starts or restarts an object-id hint in the same way as putHint.
	 */
	public static void putHintAlt(int objectId) {
		ScriptOps11 hint = (ScriptOps11) Runtime.hintsByKey.get(objectId);
		if (null == hint) {
			hint = new ScriptOps11();
		}
		hint.stackAux = Runtime.currentTime * 1699354359;
		hint.stackTop = Runtime.hintMagic * 662469093;
		Runtime.hintsByKey.put(objectId, hint);
	}

	/**
	 * Inverse of the zoom table, read from targetZoom: 2, 3, 4, 6 and 8 give 25, 37, 50, 75 and
	 * 100, and any other target, 16 included, gives 200.
	 */
	public static int getZoom() {
		if (targetZoom == 2.0) {
			return 25;
		}
		if (targetZoom == 3.0) {
			return 37;
		}
		if (4.0 == targetZoom) {
			return 50;
		}
		if (targetZoom == 6.0) {
			return 75;
		}
		if (8.0 == targetZoom) {
			return 100;
		}
		return 200;
	}

	/**
	 * Works the same as openScene, with only the palette reset's argument differing.
	 */
	public static void openSceneC(int id, int x, int y, boolean pendingFlag) {
		Annotation currentScene = Runtime.currentScene;
		Runtime.setScene(id);
		sceneDirty = false;
		if (Runtime.currentScene != currentScene) {
			PaletteRenderer.resetState(-2142858271);
		}
		Runtime.pendingX = x * -414782799;
		Runtime.pendingY = y * 1564356597;
		Runtime.pendingFlag = pendingFlag;
	}

	/**
	 * Continues from actorQueue's current position in the same way as findNextActor, returning the
	 * next qualifying actor or null.
	 */
	public static ActorInfo findActorAlt() {
		if (null == Runtime.actors || Runtime.actorQueue == null) {
			return null;
		}
		for (ActorInfo actorInfo = (ActorInfo) Runtime.actorQueue.next(); null != actorInfo; actorInfo = (ActorInfo) Runtime.actorQueue.next()) {
			EntityDefinition2 entityDefinition2 = Controls.cacheManager.fetchFile(actorInfo.objectId * 1695489401, -523337037);
			if (entityDefinition2 != null && entityDefinition2.castsShadow) {
				if (entityDefinition2.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
					return actorInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Sets the glide target, made region-relative, that updateFrame moves the centre toward; the
	 * current centre is left unchanged.
	 */
	public static void setCursorPos(int x, int y) {
		Runtime.targetX = (x - regionBaseX) * 355844139;
		Runtime.targetY = (y - regionBaseY) * 53574725;
	}

	/**
	 * Jumps straight to the point, made region-relative, cancels any glide and clamps.
	 */
	public static void setScrollPos(int x, int y) {
		EntityDefinition2.instanceCount = 1872338707 * (x - regionBaseX);
		FalloffEvaluator.cacheVersion = 882556291 * (y - regionBaseY);
		Runtime.targetX = -355844139;
		Runtime.targetY = -53574725;
		ComponentDef.clampScrollPositions(-1032090632);
	}

	/**
	 * Returns true when the id matched one of the three keys and its flag was set, false otherwise
	 * with nothing changed.
	 */
	public static boolean setFlag(int id, boolean enabled) {
		if (id == 1158452221 * Runtime.keyA) {
			Runtime.stateA = enabled;
		} else if (id == Runtime.keyB * -1566438481) {
			Runtime.stateB = enabled;
		} else {
			if (-1804716565 * Runtime.keyC != id) {
				return false;
			}
			Runtime.stateC = enabled;
		}
		return true;
	}

	/**
	 * Sets a flag in the same way as setFlag, with the same true or false result.
	 */
	public static boolean setFlagAlt(int id, boolean enabled) {
		if (id == 1158452221 * Runtime.keyA) {
			Runtime.stateA = enabled;
		} else if (id == Runtime.keyB * -1566438481) {
			Runtime.stateB = enabled;
		} else {
			if (-1804716565 * Runtime.keyC != id) {
				return false;
			}
			Runtime.stateC = enabled;
		}
		return true;
	}

	// Static holder; never instantiated.
	Runtime() {
		throw new Error();
	}

	/**
	 * Draws an actor that lies outside the clip: its cached model is rotated to point back toward
	 * the actor and pinned to the clip edge, the name is drawn beside it, and a hit entry is added
	 * for both. Nothing is drawn when the model is unavailable.
	 */
	static void drawActorMarker(Graphics2 g, ActorInfo actorInfo, EntityDefinition2 entityDefinition2) {
		ModelHandle model = entityDefinition2.loadCachedModel(g, (byte) -28);
		if (null == model) {
			return;
		}
		// size is the larger side of the model; the edge tests keep that much room inside the
		// clip.
		int size = model.getWidth();
		if (model.getHeight() > size) {
			size = model.getHeight();
		}
		int margin = 10;
		int markerX = 1148298969 * actorInfo.screenX;
		int markerY = actorInfo.screenY * 1279118215;
		int labelWidth = 0;
		int labelHeight = 0;
		if (entityDefinition2.displayName != null) {
			labelHeight = FontMetrics2Alt.current.computeHeight(entityDefinition2.displayName, LoaderState.baseOffset * -317090421, 0, null, 685477165);
			labelWidth = FontMetrics2Alt.current.measureMaxLineWidth(entityDefinition2.displayName, -317090421 * LoaderState.baseOffset, null, -452194067);
		}
		int labelX = size / 2 + 1148298969 * actorInfo.screenX;
		int labelY = actorInfo.screenY * 1279118215;
		// Pin the marker to the clip edge when the actor is off screen.
		if (markerX < Runtime.clipLeft + size) {
			// At the left edge the marker sits on clipLeft with the label to its right, past the
			// margin and 5 more pixels; the right edge mirrors this. The top and bottom tests set
			// labelY the same way.
			markerX = Runtime.clipLeft;
			labelX = 5 + (labelWidth / 2 + (margin + (Runtime.clipLeft + size / 2)));
		} else if (markerX > Runtime.clipRight - size) {
			markerX = Runtime.clipRight - size;
			labelX = Runtime.clipRight - size / 2 - margin - labelWidth / 2 - 5;
		}
		if (markerY < size + Runtime.clipTop) {
			markerY = Runtime.clipTop;
			labelY = Runtime.clipTop + margin + size / 2;
		} else if (markerY > Runtime.clipBottom - size) {
			markerY = Runtime.clipBottom - size;
			labelY = Runtime.clipBottom - size / 2 - margin - labelHeight;
		}
		// The angle from the pinned point toward the actor comes from atan2, scaled so pi maps to
		// 32767 and masked to 16 bits; an actor directly below gives atan2(0, negative), which is
		// pi, so 32767. The 4096 is passed as drawRotated's third argument.
		model.drawRotated(markerX + size / 2.0f, size / 2.0f + markerY, 4096,
				((int) (Math.atan2(markerX - 1148298969 * actorInfo.screenX, markerY - 1279118215 * actorInfo.screenY) / 3.141592653589793 * 32767.0)) & 0xFFFF);
		// The label box stays at -2 on every side when the element has no name.
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (entityDefinition2.displayName != null) {
			// The label box starts 5 left of the centred text, is 10 wider than it and 3 taller.
			boxLeft = labelX - labelWidth / 2 - 5;
			boxTop = labelY;
			boxRight = 10 + (boxLeft + labelWidth);
			boxBottom = labelHeight + boxTop + 3;
			if (entityDefinition2.interactType * -446930551 != 0) {
				g.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -446930551 * entityDefinition2.interactType, 669882514);
			}
			if (entityDefinition2.pitch * -665135791 != 0) {
				g.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, entityDefinition2.pitch * -665135791, (byte) 50);
			}
			FontSelection.current.drawTextBox(entityDefinition2.displayName, labelX, labelY, labelWidth, labelHeight, 0xFF000000 | 2103667337 * entityDefinition2.sizeX, ClientConfig3.entityDefs.height * -931991231, 1, 0, 0, null, null, null, 0, 0, -1525031372);
		}
		if (-1 != entityDefinition2.baseModelId * 576330389 || entityDefinition2.displayName != null) {
			SceneEntry e = new SceneEntry(actorInfo);
			// The marker's hit box spans size wide centred on markerX and size tall above markerY;
			// the label box is stored alongside.
			e.left = (markerX - size / 2) * -1932858421;
			e.right = 1093840497 * (markerX + size / 2);
			e.top = -252926901 * (markerY - size);
			e.bottom = 1292698651 * markerY;
			e.hitX1 = boxLeft * -1991936659;
			e.hitY1 = boxRight * -1834861973;
			e.hitX2 = boxTop * -930150067;
			e.hitY2 = boxBottom * -1526873629;
			ConfigReader.activeSource.addLast(e, 272335064);
		}
	}

	/** The tile offsets of the zoom shown (ZoomTables.forLevel(zoomHalf)). */
	static ZoomTables zoomTable;
	/** Deferred texts of the map view and of the overview; activeText is the one being drawn. */
	static MapTextQueue textA = new MapTextQueue();
	static MapTextQueue textB = new MapTextQueue();
	static MapTextQueue activeText = textA;
	/** The light turn (multiples of 1024) and tilt the area's ground is drawn with (applyLighting). */
	static int lightYaw;
	static int lightPitch;

	/**
	 * Makes scene the area shown and starts its load from the first stage; the label fonts are the
	 * world-map defaults' font groups (ClientConfig3.entityDefs.models, [size row][zoom column]).
	 * False without a scene.
	 */
	static boolean loadScene(Annotation scene) {
		if (scene == null) {
			return false;
		}
		currentScene = scene;
		loadProgress = 0;
		return true;
	}

	/** Switches to the area with this id; an unknown id or the area already shown changes nothing. */
	static void setScene(int id) {
		Annotation scene = lookup(id);
		if (scene != null && scene != currentScene) {
			loadScene(scene);
		}
	}

	/** Rebuilds the placed elements (actors) from the area's tile set: those on the region, at region-relative positions. */
	static void updateVisibility() {
		CacheStore list = new CacheStore();
		if (tileSet != null) {
			// The count is read through a multiplier; each packed coordinate holds x in bits
			// 14..27, y in bits 0..13 and the plane in the top 4 bits, read with the unsigned
			// shift >>> 28.
			for (int i = 0; i < tileSet.count * 313074405; ++i) {
				int packed = tileSet.coords[i];
				int x = packed >> 14 & 0x3FFF;
				int y = packed & 0x3FFF;
				// Far edges are exclusive: a region based at 3200 and 128 wide keeps x from 3200
				// to 3327.
				if (x < regionBaseX || x >= regionBaseX + regionWidth || y < regionBaseY || y >= regionBaseY + regionHeight) {
					continue;
				}
				ActorInfo actor = new ActorInfo();
				actor.objectId = tileSet.elementIds[i] * -484066103;
				actor.worldX = (x - regionBaseX) * 1504163241;
				actor.worldY = (y - regionBaseY) * 1778488537;
				actor.plane = (packed >>> 28) * -1655650191;
				list.addLast(actor, 0);
			}
		}
		// The new list replaces actors whole, which is why the poll-based finders rebind
		// actorQueue before polling.
		actors = list;
	}

	/** Turns the freshly loaded tile set into the placed elements and lets its buffers go. */
	static void releaseTileBuffers() {
		updateVisibility();
		tileSet = null;
	}

	static void applyLighting(Object settings, int yaw, int pitch) {
		// Only stores the values; nothing else reads them in this class.
		lightYaw = yaw;
		lightPitch = pitch;
	}

	/**
	 * Stand-in for the ground pass of the area (its tiles are not drawn: the map renderer is not
	 * rebuilt): the pass is done at once, so it reports true.
	 */
	static boolean updateWidgets(Graphics2 g, int yaw, int pitch, boolean dirty) {
		return true;
	}

	/**
	 * Starts a view: clears the clip to the map's black and queues the area's name in the corner
	 * when labels are shown.
	 */
	static void setupRender(Graphics2 g, boolean a, boolean b, boolean labels, boolean overview) {
		// Clears to opaque black before anything else is drawn for the view.
		g.fillRect(clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop, 0xFF000000, 0);
		if (labels && currentScene != null && currentScene.name != null) {
			activeText.add(FontSelection.current, currentScene.name, clipLeft + 5, clipTop + 15, 0xFFFFFF);
		}
	}

	/** The placed elements with their screen positions worked out for the current viewport. */
	static CacheStore getEntries2(Graphics2 g) {
		if (actors == null) {
			return new CacheStore();
		}
		for (ActorInfo actor = (ActorInfo) actors.first(0); actor != null; actor = (ActorInfo) actors.next(0)) {
			// Math.max(1, span) keeps a zero-width span from dividing by zero; y is flipped so
			// worldMaxY maps to the clip's top.
			actor.screenX = 1240889705 * (clipLeft + (clipRight - clipLeft) * (actor.worldX * 1997127321 - worldMinX) / Math.max(1, worldMaxX - worldMinX));
			actor.screenY = 311036471 * (clipBottom - (clipBottom - clipTop) * (actor.worldY * 372616041 - worldMinY) / Math.max(1, worldMaxY - worldMinY));
		}
		return actors;
	}

	/** Whether tile (x, y), relative to the region's base, lies in the span shown. */
	static boolean canSee(int x, int y) {
		return x >= worldMinX && x <= worldMaxX && y >= worldMinY && y <= worldMaxY;
	}

	/** Outlines the element's bounds polygon (points relative to its position) in its background colour. */
	static void drawBounds(Graphics2 g, ActorInfo actor, EntityDefinition2 def) {
		int colour = -446930551 * def.interactType;
		// Skips when there is no polygon, no colour, or a zero span that would divide by zero.
		if (def.bounds == null || colour == 0 || worldMaxX == worldMinX || worldMaxY == worldMinY) {
			return;
		}
		// Points are stored as x, y pairs relative to the element; an odd trailing value is
		// ignored.
		int count = def.bounds.length / 2;
		for (int i = 0; i < count; ++i) {
			// (i + 1) % count joins the last point back to the first, closing the outline.
			int j = (i + 1) % count;
			int x1 = clipLeft + (clipRight - clipLeft) * (actor.worldX * 1997127321 + def.bounds[2 * i] - worldMinX) / (worldMaxX - worldMinX);
			int y1 = clipBottom - (clipBottom - clipTop) * (actor.worldY * 372616041 + def.bounds[2 * i + 1] - worldMinY) / (worldMaxY - worldMinY);
			int x2 = clipLeft + (clipRight - clipLeft) * (actor.worldX * 1997127321 + def.bounds[2 * j] - worldMinX) / (worldMaxX - worldMinX);
			int y2 = clipBottom - (clipBottom - clipTop) * (actor.worldY * 372616041 + def.bounds[2 * j + 1] - worldMinY) / (worldMaxY - worldMinY);
			g.drawLine(x1, y1, x2, y2, 0xFF000000 | colour, 0);
		}
	}
}
