/*
 * Holds one text value in a volatile field next to a public revision number, and adds two
 * script-stack operations: one checks a count and two array ids before handing both arrays to
 * ColourWeight.sortParallel, the other pushes a preference value onto the int stack.
 */
package unnamed;

public final class NamedValue {

	public volatile int revision = -1712971129;
	volatile String text;

	NamedValue(String text) {
		try {
			this.text = text;
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vo.<init>(" + ')');
		}
	}

	/**
	 * Takes count, first and second from the three int slots just below the scaled stack size; a
	 * count longer than either array, or the same id twice, throws before any sorting, and
	 * otherwise the range 0 to count-1 is passed on.
	 */
	static void copyArraySegment( ScriptState state,  int unused) {
		try {
			int count = state.intStack[2086400589 * state.intStackSize - 3];
			int first = state.intStack[2086400589 * state.intStackSize - 2];
			int second = state.intStack[state.intStackSize * 2086400589 - 1];
			state.intStackSize -= 652198799;
			if(count > state.arrayLengths[first]) {
				throw new RuntimeException();
			} else if(count > state. arrayLengths[second]) {
				throw new RuntimeException();
			} else if(first == second) {
				throw new RuntimeException();
			} else {
				ColourWeight. sortParallel(state.arrays[first], state.arrays[second], 0, count - 1,  (byte) 2);
			}
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vo.avu(" + ')');
		}
	}

	static final void pushTimestamp(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.waterDetail.getValue(( byte) 21);
		} catch (RuntimeException e) {
			throw SegmentState.<RuntimeException>wrapException(e, "vo.aif(" + ')');
		}
	}
}
