package unnamed;

/**
 * A hint arrow: one of the eight client.hintArrows slots, set by the server. type 1 points at an
 * NPC and 10 at a player (targetIndex), 2 to 6 at a world tile (x, y on plane, height above it),
 * drawn with sprite spriteIndex and, where modelId is not -1, a model within range.
 */
public class Caches {
	/** Read as type * 1476500155. */
	public int type;
	/** Read as spriteIndex * 1872350453. */
	public int spriteIndex;
	/** Read as plane * 160390295. */
	public int plane;
	/** World x, read as x * -1861986463. */
	public int x;
	/** World z, read as y * -1280798039. */
	public int y;
	/** Read as height * 326227309. */
	public int height;
	/** Read as range * -881176281. */
	public int range;
	/** Read as targetIndex * 705264447. */
	public int targetIndex;
	/** Read as targetSlot * 1477630919. */
	public int targetSlot;
	/** Read as modelId * 219086999. */
	public int modelId;

	/**
	 * Where the client runs, for the browser cookie ContextState.setDateCookie writes:
	 * UpdateHandler.FIRST inside a browser applet, UpdateHandler.DEFAULT in a stand-alone window
	 * (no page to write to).
	 */
	static UpdateHandler getState(int guard) {
		return null == AppletHolder.applet ? UpdateHandler.DEFAULT : UpdateHandler.FIRST;
	}

	/** Removes the hint arrow of one slot (Renderer2.resetIndexA..C). */
	static void resetIndex(int index, int guard) {
		client.hintArrows[index] = null;
	}

	/** Static models by model id (AnimFrameSet.loadCachedModel), apart from the appearance caches. */
	static final CacheTable cache = new CacheTable(64);

	/**
	 * While a component is dragged (client.activeOverlay): the drag ends once the component's
	 * interface is no longer open.
	 */
	static void refresh(int guard) {
		NpcDefinition dragged = client.activeOverlay;
		if (null != dragged && null == AbstractEngine.resolve(1570457513 * dragged.priorityBlock, -1218006150)) {
			client.activeOverlay = null;
		}
	}
}
