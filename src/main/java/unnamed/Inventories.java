package unnamed;

/**
 * The item containers the server sends (INVENTORY_FULL / _PARTIAL / _CLEAR) are kept in
 * IntArrayCache.cache (SceneTileLocator.storeLevelData fills a slot, GameUtil.resetArrays empties
 * a container, HashingUtil.closeInterface drops one, UpdateRecord.getMapping finds one for the
 * inventory ops).
 */
public class Inventories {
	/** Drops every container of both sets (a logout or world change; the server sends them again). */
	static void clearAll(int guard) {
		IntArrayCache.cache.clear();
	}
}
