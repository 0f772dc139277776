package unnamed;

/**
 * Lays out a whole interface for a new parent size, as an actor lays out its own widget group
 * (Actor.sendWidgetInput): the group is loaded, then its top-level components are sized.
 */
public class InterfaceLayout {

	/** Sizes the top-level components of interfaceId to width by height; nothing when it cannot load. */
	static void resizeInterface(int interfaceId, int width, int height, boolean force, int guard) {
		if (!SceneUtil.loadIntoCache(interfaceId, null, guard)) {
			return;
		}
		Renderer.updateSprites(KeyCodec.groups[interfaceId].items, -1, width, height, force, (byte) 0);
	}

	/**
	 * The canvas changed size (ResourceIndex.resizeWindow): the loading screen's offscreen image is
	 * dropped so it is made again at the new size (ActionResult.clear), and the whole frame is
	 * drawn anew.
	 */
	static void relayout(byte guard) {
		ActionResult.clear(guard);
		client.fullRedraw = true;
	}
}
