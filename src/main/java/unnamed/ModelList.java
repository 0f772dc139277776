/*
 * Wraps an array of NpcDefinition entries addressed by a packed index: the upper 16 bits name a
 * group and the lower 16 bits name a slot. The group comes from the first item's scaled hashSaltA.
 * A copy of the array is made on first request, and from then on the read accessors return that
 * copy instead of the original.
 */
package unnamed;

public class ModelList {

	NpcDefinition[] cache;
	public boolean writable;
	public NpcDefinition[] items;

	public NpcDefinition getItem(int index) {
		// The upper 16 bits must name the same group as the first item
		if (index >>> 16 != items[0].hashSaltA * -1462015615 >>> 16) {
			throw new IllegalArgumentException();
		} else {
			return items[index & '\uffff'];
		}
	}

	ModelList(boolean writable, NpcDefinition[] items) {
		try {
			this.items = items;
			this.writable = writable;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gy.<init>(" + ')');
		}
	}

	public NpcDefinition[] getCachedItems(int guard) {
		try {
			if (null == cache) {
				cache = new NpcDefinition[items.length];
				// The copy is shallow: both arrays hold the same NpcDefinition objects, so field
				// changes show through either array, while replacing a slot in the copy leaves
				// items unchanged.
				System.arraycopy(items, 0, cache, 0, items.length);
			}

			return cache;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gy.t(" + ')');
		}
	}

	public NpcDefinition findItem(int index, int guard) {
		try {
			// Runs the same group check as getItem, but failures come out wrapped by
			// wrapException.
			if (index >>> 16 != items[0].hashSaltA * -1462015615 >>> 16) {
				throw new IllegalArgumentException();
			}
			return items[index & 0xffff];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gy.h(" + ')');
		}
	}

	public NpcDefinition[] getItems(byte guard) {
		try {
			// Returns items until one of the copy methods has run, and the copy after that.
			return null == cache ? items : cache;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gy.v(" + ')');
		}
	}

	public NpcDefinition[] getItemsArray() {
		return null == cache ? items : cache;
	}

	public NpcDefinition[] getItemsView() {
		return null == cache ? items : cache;
	}

	public NpcDefinition[] copyItems() {
		if (null == cache) {
			cache = new NpcDefinition[items.length];
			System.arraycopy(items, 0, cache, 0, items.length);
		}

		return cache;
	}

	public NpcDefinition[] getItemsSnapshot() {
		return null == cache ? items : cache;
	}

	public NpcDefinition[] copyItemsAlt() {
		if (null == cache) {
			cache = new NpcDefinition[items.length];
			System.arraycopy(items, 0, cache, 0, items.length);
		}

		return cache;
	}

	public NpcDefinition[] getItemsFallback() {
		return null == cache ? items : cache;
	}

	static final void pushLookupResult(ScriptState state, byte guard) {
		try {
			int top = state.intStackSize -= 1649055365;
			int id = state.intStack[top * 2086400589];
			NodeDispatcher.dispatch(AbstractEngine.resolve(id, -726140276), KeyCodec.groups[id >> 16], state, (byte) 29);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gy.ej(" + ')');
		}
	}

	static final void pushClientPresent(ScriptState state, byte guard) {
		try {
			// Pushes 1 when a canvas is set and 0 when it is not.
			if (null != ClientHolder.canvas) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"gy.amq(" + ')');
		}
	}

	static final void pushRouteResult(ScriptState state, byte guard) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[state.intStackSize * 2086400589 + 1];
			// Pushes the sum computed from the two popped values, with the flags fixed to true and
			// false.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ScoreComparator.sumSpriteWeights(first, second,
					true, false, (byte) -107);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"gy.va(" + ')');
		}
	}

}
