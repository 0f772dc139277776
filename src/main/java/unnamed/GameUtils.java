/*
 * Static helpers for the sprite type list, the display mode and zoom, plus a script handler that
 * links a definition to a parent entry.
 */
package unnamed;

public class GameUtils {

	public static final int MAX_WIDTH = 1700;
	public static final int MAX_HEIGHT = 125000;

	/**
	 * Always throws Error, so the class is used only statically.
	 */
	GameUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ha.<init>(" + ')');
		}
	}

	/**
	 * Builds a new three-element array on each call, so a caller may change it without affecting
	 * other callers.
	 */
	static ViewMode2[] getSpriteTypes(int guard) {
		try {
			return new ViewMode2[] { ViewMode2.NONE, ViewMode2.SINGLE,
					ViewMode2.DOUBLE };
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ha.v(" + ')');
		}
	}

	public static int getDisplayMode(int guard) {
		try {
			// Returns 3 only when the flag is set and a canvas exists. Otherwise it returns 2 for
			// a resizable window and 1 for the rest.
			if (DisplaySupport.fullScreenSupported && null != FullScreen.frame) {
				return 3;
			} else {
				return client.resizable ? 2 : 1;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ha.fb(" + ')');
		}
	}

	public static final void adjustZoom(int guard) {
		try {
			if (client.zoomLocked) {
				;
			} else {
				// Move halfway towards the target zoom of 24
				client.zoomLevel += (24.0F - client.zoomLevel) / 2.0F;
				// Marks the new zoom as changed and sets the lock, so further calls change nothing
				// until zoomLocked is cleared; for example, 8 becomes 16 on the first call.
				client.zoomDirty = true;
				client.zoomLocked = true;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"ha.gt(" + ')');
		}
	}

	static final void setItemLink(NpcDefinition definition, ModelList list,
			ScriptState state, int guard) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[state.intStackSize * 2086400589 + 1];
			// Only the pair -1, -1 clears parentDefinition; any other pair, even one containing a
			// single -1, is looked up through SceneUtil.getEntry.
			if (first == -1 && second == -1) {
				definition.parentDefinition = null;
			} else {
				definition.parentDefinition = SceneUtil.getEntry(first, second, (byte) -26);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ha.io(" + ')');
		}
	}

}
