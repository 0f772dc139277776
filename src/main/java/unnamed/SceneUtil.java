/*
 * Unrelated static helpers for component lookup, smoothed noise sampling, one-time group decoding
 * and row scanning, plus a script hook setter.
 */
package unnamed;

public abstract class SceneUtil extends AbstractEngine {

	SceneUtil() {
		super();
	}

	public static NpcDefinition getEntry(int id, int childIndex, byte flag) {
		try {
			NpcDefinition entry = AbstractEngine.resolve(id, -959839528);
			// A childIndex of -1 returns the entry itself. A non-negative index yields null when
			// the entry, its children or that slot is missing. An index below -1 passes the length
			// test and throws, and the exception is rethrown wrapped.
			if (-1 == childIndex) {
				return entry;
			} else {
				return entry != null && entry.children != null && childIndex < entry.children.length ? entry.children[childIndex] : null;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agw.a(" + ')');
		}
	}

	static final int bilinear(int x, int y, int tileSize, int flag) {
		try {
			int tileX = x / tileSize;
			// The mask equals x mod tileSize only when tileSize is a power of two and x is not
			// negative. Example: x 70 with tileSize 32 gives tile 2, offset 6.
			int localX = x & tileSize - 1;
			int tileY = y / tileSize;
			int localY = y & tileSize - 1;
			int a = Noise.sample(tileX, tileY, -376834949);
			int b = Noise.sample(1 + tileX, tileY, -53036060);
			int c = Noise.sample(tileX, tileY + 1, 2051449472);
			int d = Noise.sample(1 + tileX, 1 + tileY, -673238873);
			// Blends the top and bottom corner pairs along x, then blends those two results along
			// y.
			int lerpX1 = Interpolation.interpolate(a, b, localX, tileSize, -424239068);
			int lerpX2 = Interpolation.interpolate(c, d, localX, tileSize, 397690387);
			return Interpolation.interpolate(lerpX1, lerpX2, localY, tileSize, -1361385463);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agw.z(" + ')');
		}
	}

	public static boolean loadIntoCache(int id, int[] data, int flag) {
		try {
			// A group flagged as loaded is never decoded again. A null decode leaves the flag
			// clear, so the next call retries and passes the current slot value back in.
			if (CollisionSweep.flags[id]) {
				return true;
			} else {
				KeyCodec.groups[id] = NpcDefinition.decodeGroup(id, data, KeyCodec.groups[id], false);
				if (null == KeyCodec.groups[id]) {
					return false;
				} else {
					CollisionSweep.flags[id] = true;
					return true;
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agw.n(" + ')');
		}
	}

	public static boolean hasMatchingEntry(int key, int flag) {
		try {
			for (TimedConfig timedConfig = (TimedConfig) DialogState.rows.first(-659005709); null != timedConfig; timedConfig = (TimedConfig) DialogState.rows.next(-1702713103)) {
				// Stops at the first row whose cursor passes Location.isWaterTile and whose delay
				// matches key.
				if (Location.isWaterTile(timedConfig.cursor * 412912007, -1250355531) && key == -2055204166892663731L * timedConfig.delay) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agw.g(" + ')');
		}
	}

	/**
	 * A script op's hook setter (AppearanceData.runTaskUpdate, by the active frame). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void handleTask(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
