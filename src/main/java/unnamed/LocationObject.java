/*
 * Keeps queued changes to scene objects, one entry per plane, tile and type. Entries in
 * activeLocations replace a real object. When created, they capture the object already there (id,
 * data, orientation) through refreshState so it can be restored later. Entries in pendingLocations
 * carry a ModelData and are applied as tile effects without a saved original. processLocation
 * applies a pending target, or restores and unlinks an expired entry. The flush, refresh and
 * update passes drop expired entries and re-mark live ones pending, re-reading originals, so
 * everything is reapplied to a rebuilt scene.
 */
package unnamed;

public final class LocationObject extends AbstractEngine {
	/**
	 * orientation, currentId and currentData describe the object found on the tile when the entry
	 * was captured; targetId, data and targetOrientation describe what should replace it.
	 */
	int orientation;
	public static CacheStore activeLocations;
	public static CacheStore pendingLocations;
	int type;
	static long timestamp;
	int currentId;
	int currentData;
	public int targetId;
	int data;
	/**
	 * pending means the target still has to be applied; expired means the entry should be undone
	 * and removed.
	 */
	boolean pending;
	/**
	 * Model handed to the tile effect when a temporary entry is applied.
	 */
	ModelData owner;
	public int tileY;
	boolean expired;
	int plane;
	public int targetOrientation;
	public int tileX;

	/**
	 * Only tiles at least one away from every edge are touched: with a scene 104 tiles wide, tileX
	 * must lie in 1 to 102.
	 */
	static final void applyDecoration(int plane, int type, int tileX, int tileY, ModelData model) {
		if(tileX >= 1 && tileY >= 1 && tileX <= client.scene.getSizeX((byte) -99) - 2 && tileY <= client.scene.getHeight((byte) 0) - 2) {
			if(client.scene.getScene(-1413488566) == null) {
				return;
			}

			Renderable2 renderable = client.scene.getScene(1994521014).getObject(plane, type, tileX, tileY, -793517785);
			if(renderable != null) {
				// The model is given to whichever of four renderable kinds sits there; any other
				// kind is left unchanged.
				if(renderable instanceof LocEntityRenderableB) {
					((LocEntityRenderableB) renderable).applyTarget(model, 1649055365);
				} else if(renderable instanceof FloorObject) {
					((FloorObject) renderable).applyTarget(model, (byte) 5);
				} else if(renderable instanceof LocEntityRenderableC) {
					((LocEntityRenderableC) renderable).applyTarget(model, (byte) -46);
				} else if(renderable instanceof LocEntity) {
					((LocEntity) renderable).applyTarget(model, 77354840);
				}
			}

		}
	}

	/**
	 * Reads the object now on the entry's tile into currentId, currentData and orientation. The
	 * type selects the layer: 0 is wall, 1 is wall decoration, 2 is game object (filtered by
	 * client.objectFilter) and 3 is floor decoration.
	 */
	static final void refreshState(LocationObject location) {
		SceneData scene = client.scene.getScene(-2133411739);
		if(null == scene) {
			return;
		}

		Renderable2 renderable = null;
		if(0 == -2136686045 * location.type) {
			renderable = (Renderable2) scene.getWall(location.plane * -1011679273, location.tileX * 1195946883, 1690333235 * location.tileY, (byte) 3);
		}

		if(1 == -2136686045 * location.type) {
			renderable = (Renderable2) scene.getWallDecoration(location.plane * -1011679273, location.tileX * 1195946883, 1690333235 * location.tileY, 825257288);
		}

		if(-2136686045 * location.type == 2) {
			renderable = (Renderable2) scene.getGameObject(-1011679273 * location.plane, location.tileX * 1195946883, location.tileY * 1690333235, client.objectFilter, (short) 5802);
		}

		if(location.type * -2136686045 == 3) {
			renderable = (Renderable2) scene.getFloorDecoration(-1011679273 * location.plane, 1195946883 * location.tileX, location.tileY * 1690333235, 1626689847);
		}

		if(null != renderable) {
			location.currentId = renderable.getId((byte) -23) * -579586327;
			location.currentData = renderable.getType((byte) 105) * 1937708501;
			location.orientation = renderable.getRotation(776894380) * 1513771947;
		} else {
			location.currentId = 579586327;
			location.currentData = 0;
			location.orientation = 0;
		}

	}

	/**
	 * Finds the entry for this plane, tile and type by linear scan, so repeated calls for one tile
	 * update a single entry instead of adding another.
	 */
	public static void enqueueLocation(final int plane, final int tileX, final int tileY, final int type, final int id, final int data, final int targetOrientation) {
		LocationObject instance = null;
		for(LocationObject location = (LocationObject) activeLocations.first(-750766519); null != location; location = (LocationObject) activeLocations.next(-1312690265)) {
			if(plane == -1011679273 * location.plane && tileX == 1195946883 * location.tileX && tileY == location.tileY * 1690333235 && type == location.type * -2136686045) {
				instance = location;
				break;
			}
		}

		if(null == instance) {
			instance = new LocationObject();
			instance.plane = -1905433625 * plane;
			instance.type = type * -629473909;
			instance.tileX = tileX * -496864469;
			instance.tileY = -783283461 * tileY;
			// The original object is captured only for tiles inside the scene; a new entry off the
			// map keeps default fields.
			if(tileX >= 0 && tileY >= 0 && tileX < client.scene.getSizeX((byte) 67) && tileY < client.scene.getHeight((byte) 0)) {
				refreshState(instance);
			}

			activeLocations.addLast(instance, -551440954);
		}

		// New or reused, the entry takes the new target and is re-armed: pending set and expired
		// cleared, which cancels any queued removal.
		instance.targetId = id * -447577379;
		instance.data = data * -26209087;
		instance.targetOrientation = targetOrientation * 911031571;
		instance.pending = true;
		instance.expired = false;
	}

	LocationObject() {
		super();

		try {
			this.pending = true;
			this.expired = false;
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "aga.<init>(" + ')');
		}
	}

	/**
	 * Same lookup-or-create as enqueueLocation but on pendingLocations. No original is captured,
	 * because temporary entries are applied as effects with the given model.
	 */
	static void queueTempLocation(final int plane, final int tileX, final int tileY, final int type, final int id, final int data, final ModelData model) {
		LocationObject instance = null;
		for(LocationObject location = (LocationObject) pendingLocations.first(-1936502973); null != location; location = (LocationObject) pendingLocations.next(1978236712)) {
			if(plane == -1011679273 * location.plane && location.tileX * 1195946883 == tileX && tileY == location.tileY * 1690333235 && location.type * -2136686045 == type) {
				instance = location;
				break;
			}
		}

		if(null == instance) {
			instance = new LocationObject();
			instance.plane = -1905433625 * plane;
			instance.type = -629473909 * type;
			instance.tileX = tileX * -496864469;
			instance.tileY = -783283461 * tileY;
			pendingLocations.addLast(instance, -494576894);
		}

		instance.targetId = -447577379 * id;
		instance.data = data * -26209087;
		instance.owner = model;
		instance.pending = true;
		instance.expired = false;
	}

	/**
	 * Expired entries are removed without restoring anything. Live ones are marked pending again,
	 * and their original is re-read from the current scene when the tile is in range, so the next
	 * processing pass reapplies them.
	 */
	public static final void flushLocations() {
		for(LocationObject location = (LocationObject) activeLocations.first(-1725605133); location != null; location = (LocationObject) activeLocations.next(2054234107)) {
			if(!location.expired) {
				location.pending = true;
				if(location.tileX * 1195946883 >= 0 && location.tileY * 1690333235 >= 0 && location.tileX * 1195946883 < client.scene.getSizeX((byte) -8) && location.tileY * 1690333235 < client.scene.getHeight((byte) 0)) {
					refreshState(location);
				}
			} else {
				location.unlink(-595587098);
			}
		}

		// Temporary entries have no original to re-read, so only their pending flag is reset.
		for(LocationObject location = (LocationObject) pendingLocations.first(-101346396); location != null; location = (LocationObject) pendingLocations.next(-198614530)) {
			if(!location.expired) {
				location.pending = true;
			} else {
				location.unlink(-595587098);
			}
		}

	}

	/**
	 * Performs the same pass as flushLocations, step for step.
	 */
	public static final void refreshLocations() {
		for(LocationObject location = (LocationObject) activeLocations.first(-1472132901); location != null; location = (LocationObject) activeLocations.next(-1355205352)) {
			if(!location.expired) {
				location.pending = true;
				if(location.tileX * 1195946883 >= 0 && location.tileY * 1690333235 >= 0 && location.tileX * 1195946883 < client.scene.getSizeX((byte) 81) && location.tileY * 1690333235 < client.scene.getHeight((byte) 0)) {
					refreshState(location);
				}
			} else {
				location.unlink(-595587098);
			}
		}

		for(LocationObject location = (LocationObject) pendingLocations.first(1512515198); location != null; location = (LocationObject) pendingLocations.next(-1349186712)) {
			if(!location.expired) {
				location.pending = true;
			} else {
				location.unlink(-595587098);
			}
		}

	}

	/**
	 * Performs the same pass as flushLocations, step for step.
	 */
	public static final void updateLocations() {
		for(LocationObject location = (LocationObject) activeLocations.first(520519297); location != null; location = (LocationObject) activeLocations.next(1829937559)) {
			if(!location.expired) {
				location.pending = true;
				if(location.tileX * 1195946883 >= 0 && location.tileY * 1690333235 >= 0 && location.tileX * 1195946883 < client.scene.getSizeX((byte) -31) && location.tileY * 1690333235 < client.scene.getHeight((byte) 0)) {
					refreshState(location);
				}
			} else {
				location.unlink(-595587098);
			}
		}

		for(LocationObject location = (LocationObject) pendingLocations.first(417522633); location != null; location = (LocationObject) pendingLocations.next(-915490002)) {
			if(!location.expired) {
				location.pending = true;
			} else {
				location.unlink(-595587098);
			}
		}

	}

	static {
		activeLocations = new CacheStore();
		pendingLocations = new CacheStore();
		timestamp = 2794300555685400079L;
	}

	/**
	 * Same lookup-or-create and re-arm steps as queueTempLocation, on pendingLocations.
	 */
	static void queueTempLocationCopy(final int plane, final int tileX, final int tileY, final int type, final int id, final int data, final ModelData model) {
		LocationObject instance = null;
		for(LocationObject location = (LocationObject) pendingLocations.first(764333528); null != location; location = (LocationObject) pendingLocations.next(-85346035)) {
			if(plane == -1011679273 * location.plane && location.tileX * 1195946883 == tileX && tileY == location.tileY * 1690333235 && location.type * -2136686045 == type) {
				instance = location;
				break;
			}
		}

		if(null == instance) {
			instance = new LocationObject();
			instance.plane = -1905433625 * plane;
			instance.type = -629473909 * type;
			instance.tileX = tileX * -496864469;
			instance.tileY = -783283461 * tileY;
			pendingLocations.addLast(instance, 1844938921);
		}

		instance.targetId = -447577379 * id;
		instance.data = data * -26209087;
		instance.owner = model;
		instance.pending = true;
		instance.expired = false;
	}

	static final void processLocation(final LocationObject location, boolean asEffect) {
		// An expired entry restores its captured original, or clears the effect with a null model,
		// and is then unlinked. If the id is non-negative and the definition check fails, the
		// entry stays and is retried on the next pass.
		if(location.expired) {
			if(location.currentId * -502136487 < 0 || ArrayUtil.hasDefinitionFlag(client.scene.getObjectLoader(340557202), location.currentId * -502136487, 1327594365 * location.currentData, -401636692)) {
				if(!asEffect) {
					LocationObject.spawnObject(location.plane * -1011679273, location.type * -2136686045, location.tileX * 1195946883, location.tileY * 1690333235, location.currentId * -502136487, location.orientation * -918679805, 1327594365 * location.currentData, -1, 0);
				} else {
					ScriptOps3.applyTileEffect(location.plane * -1011679273, location.type * -2136686045, location.tileX * 1195946883, location.tileY * 1690333235, null, 504179688);
				}

				location.unlink(-595587098);
			}
		} else if(location.pending && 1195946883 * location.tileX >= 1 && 1690333235 * location.tileY >= 1 && 1195946883 * location.tileX <= client.scene.getSizeX((byte) 12) - 2 && location.tileY * 1690333235 <= client.scene.getHeight((byte) 0) - 2 && (2034066805 * location.targetId < 0 || ArrayUtil.hasDefinitionFlag(client.scene.getObjectLoader(-1915665903), location.targetId * 2034066805, -1777173695 * location.data, -49423796))) {
			if(!asEffect) {
				LocationObject.spawnObject(-1011679273 * location.plane, -2136686045 * location.type, 1195946883 * location.tileX, location.tileY * 1690333235, location.targetId * 2034066805, 63444251 * location.targetOrientation, location.data * -1777173695, -1, 0);
			} else {
				ScriptOps3.applyTileEffect(-1011679273 * location.plane, -2136686045 * location.type, location.tileX * 1195946883, 1690333235 * location.tileY, location.owner, 108339524);
			}

			// Cleared so the target is not reapplied on every pass; the flush passes set it again
			// after a scene rebuild.
			location.pending = false;
			// For real objects, an entry whose target matches what was already there has nothing
			// to restore and is dropped at once: either both ids read -1, or id, orientation and
			// data all match. Temporary entries stay until expired.
			if(!asEffect && location.currentId * -502136487 == 2034066805 * location.targetId && -502136487 * location.currentId == -1) {
				location.unlink(-595587098);
			} else if(!asEffect && -502136487 * location.currentId == 2034066805 * location.targetId && -918679805 * location.orientation == location.targetOrientation * 63444251 && location.currentData * 1327594365 == -1777173695 * location.data) {
				location.unlink(-595587098);
			}
		}

	}

	/**
	 * The processing pass (once a tick while in the game, ClientState2): every object change in
	 * activeLocations and every temporary entry in pendingLocations goes through processLocation,
	 * the temporary ones as effects (their model, no original to restore).
	 */
	static final void processPending(byte guard) {
		// Both lists are null-checked before iteration, and active entries are processed before
		// temporary ones.
		if (null != activeLocations) {
			for (LocationObject location = (LocationObject) activeLocations.first(0); null != location; location = (LocationObject) activeLocations.next(0)) {
				processLocation(location, false);
			}
		}
		if (null != pendingLocations) {
			for (LocationObject location = (LocationObject) pendingLocations.first(0); null != location; location = (LocationObject) pendingLocations.next(0)) {
				processLocation(location, true);
			}
		}
	}

	/**
	 * Removes any object of this type on the tile, then adds the new one if the id is
	 * non-negative; a negative id therefore only clears the tile.
	 */
	static final void spawnObject(int plane, final int type, final int tileX, final int tileY, final int flag, final int slot, final int data, final int extraA, final int extraB) {
		if(tileX >= 1 && tileY >= 1 && tileX <= client.scene.getSizeX((byte) 5) - 2 && tileY <= client.scene.getHeight((byte) 0) - 2) {
			int adjustedPlane = plane;
			// objects on bridge tiles are placed one level higher
			if(adjustedPlane < 3 && client.scene.getTileFlags(-415864419).isBridge(tileX, tileY, 1822863865)) {
				++adjustedPlane;
			}

			if(client.scene.getScene(-553643289) == null) {
				return;
			}

			// Removal uses the requested plane, while the add receives both the possibly raised
			// plane and the requested one.
			client.scene.getScene(1636075206).removeObject(SceneBase.activeCache, plane, type, tileX, tileY, 1326224518);
			if(flag >= 0) {
				// groundDecoration is forced to 1 for the add and then restored, so the stored
				// preference survives. An exception inside addObject would skip the restore.
				int savedState = CachePersistence.preferences.groundDecoration.getValue(-145566736);
				CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, 1617133185);
				client.scene.getScene(1704368304).addObject(SceneBase.activeCache, adjustedPlane, plane, tileX, tileY, flag, slot, data, extraA, extraB, (byte) 15);
				CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, savedState, 17219922);
			}

			// Visibility is recomputed for the local player's plane after every change inside the
			// bounds.
			WorldRenderer.updateVisibility(PackedRecordTable.instance.plane);
		}
	}

	/**
	 * Same lookup, capture and re-arm steps as enqueueLocation, on activeLocations.
	 */
	public static void enqueueLocationFull(final int plane, final int tileX, final int tileY, final int type, final int id, final int data, final int targetOrientation) {
		LocationObject instance = null;
		for(LocationObject location = (LocationObject) activeLocations.first(-1663967616); null != location; location = (LocationObject) activeLocations.next(18175186)) {
			if(plane == -1011679273 * location.plane && tileX == 1195946883 * location.tileX && tileY == location.tileY * 1690333235 && type == location.type * -2136686045) {
				instance = location;
				break;
			}
		}

		if(null == instance) {
			instance = new LocationObject();
			instance.plane = -1905433625 * plane;
			instance.type = type * -629473909;
			instance.tileX = tileX * -496864469;
			instance.tileY = -783283461 * tileY;
			if(tileX >= 0 && tileY >= 0 && tileX < client.scene.getSizeX((byte) -6) && tileY < client.scene.getHeight((byte) 0)) {
				refreshState(instance);
			}

			activeLocations.addLast(instance, 1663006847);
		}

		instance.targetId = id * -447577379;
		instance.data = data * -26209087;
		instance.targetOrientation = targetOrientation * 911031571;
		instance.pending = true;
		instance.expired = false;
	}
}
