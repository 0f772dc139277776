/*
 * Holds a node cache per instance, plus two static helpers. The first turns five popped script
 * ints into an effect spawn. The second drops a cached group unless its flag is set.
 */
package unnamed;

public class ModelRenderer {
	public static final int MAX_ID = 8191;
	public NodeList cache = new NodeList();

	static final void drawModel(ScriptState state, int dummy) {
		// Five ints are popped; the spawn call takes first, second and fourth early, and fifth and
		// third near the end.
		state.intStackSize -= -344657767;
		int first = state.intStack[2086400589 * state.intStackSize];
		int second = state.intStack[state.intStackSize * 2086400589 + 1];
		int third = state.intStack[2 + 2086400589 * state.intStackSize];
		int fourth = state.intStack[3 + 2086400589 * state.intStackSize];
		int fifth = state.intStack[4 + 2086400589 * state.intStackSize];
		TrackedUpdater.cache.spawnEffectShort(ScriptOps.EFFECT, first, second, fourth, MaskType.AREA.getMaskedBits(786742456), Mode.MODE_DELTA, 0.0F, 0.0F, (ColorVector) null, 0, fifth, third, (short) 8192);
	}

	public static void removeEntry(int id, byte dummy) {
		// An id of -1 means no entry. A set CollisionSweep flag leaves the group untouched.
		if (id != -1) {
			if (CollisionSweep.flags[id]) {
				;
			} else {
				ScreenRect.sharedBuffer.clearGroup(id, 375010189);
				KeyCodec.groups[id] = null;
			}
		}
	}
}
