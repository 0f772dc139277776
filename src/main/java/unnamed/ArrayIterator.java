/*
 * Provides a forward-only iterator over an XpTable array, plus static handlers that script code
 * uses to pop and push values on a ScriptState's int, long and string stacks. It also counts how
 * many of a fixed set of files a FileStore2 reports as ready. The iterator's index is shared by
 * hasNext and next, so callers must check hasNext before each next. Each guarded method rethrows
 * any RuntimeException through SegmentState.wrapException, tagged with a short name so traces show
 * where it came from.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator implements Iterator {

	/**
	 * Position of the next entry to hand out, stored in scaled form and always read through the
	 * multiplier used in hasNext and next.
	 */
	int index;

	XpTable[] entries;

	static int sharedCounter;

	public void remove() {
		try {
			// Removal is never supported; the exception is wrapped with a "ul.remove()" tag like
			// every other guarded method here.
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.remove(").append(')').toString());
		}
	}

	public Object next() {
		try {
			// The index is advanced before the read and then one is subtracted, so the entry
			// returned is the one at the position held before the call; a call past the end throws
			// ArrayIndexOutOfBoundsException, which is then wrapped.
			return this.entries[(this.index += 1243641841) * -273049327 - 1];
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.next(").append(')').toString());
		}
	}

	public boolean hasNext() {
		try {
			return this.index * -273049327 < this.entries.length;
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.hasNext(").append(')').toString());
		}
	}

	public boolean hasRemaining() {
		// Same test as hasNext but without the wrapping handler.
		return this.index * -273049327 < this.entries.length;
	}

	public boolean hasPending() {
		return this.index * -273049327 < this.entries.length;
	}

	ArrayIterator(XpTable[] entries) {
		try {
			this.entries = entries;
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.<init>(").append(')').toString());
		}
	}

	public Object nextEntry() {
		// Same read as next without the wrapping handler.
		return this.entries[(this.index += 1243641841) * -273049327 - 1];
	}

	public void rejectModification() {
		throw new UnsupportedOperationException();
	}

	static final void jumpIfGreater(ScriptState script_state, int dummy) {
		try {
			// Pops two longs in one step; the decrement is twice the single-slot long step that
			// popScriptArgs uses.
			script_state.longSp -= -1283371138;
			// Compares the deeper popped value with the top one; only when the deeper is greater
			// does the program counter move by the current instruction's int operand, otherwise
			// execution falls through.
			if (script_state.longStack[script_state.longSp * -405321665] > script_state.longStack[-405321665 * script_state.longSp + 1]) {
				script_state.programCounter += script_state.intOperands[2015319449 * script_state.programCounter] * -926470487;
			}
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.bo(").append(')').toString());
		}
	}

	static final void pushWorldValue(ScriptState script_state, int dummy) {
		try {
			// Pops an index and pushes back exactly one int, so the int stack size is unchanged
			// overall.
			int i = script_state.intStack[(script_state.intStackSize -= 1649055365) * 2086400589];
			// Falls back to 0 when there is no sprite array or the index is not below the member
			// count.
			if (null != WorldSelector.sprites && i < -508178979 * ClanData.memberCount) {
				script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = WorldSelector.sprites[i].world * 426841351;
			} else {
				script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.xb(").append(')').toString());
		}
	}

	static final void pushSelectedId(ScriptState script_state, int dummy) {
		try {
			// -1 marks that nothing is selected.
			if (null == SelectionHolder.selected) {
				script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
			} else {
				script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = -341317405 * SelectionHolder.selected.id;
			}
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.aeb(").append(')').toString());
		}
	}

	static final void invokeWithArgs(ScriptState script_state, byte dummy) {
		try {
			// Pops three strings in one step (three times the single-slot string step) and, inside
			// the call, one int; the strings reach setCredentials in the order they were pushed,
			// and the int becomes a flag that is true only when it equals 1.
			script_state.objectStackSize -= -2113479139;
			CollisionSweep.setCredentials((String) script_state.stringStack[-237077345 * script_state.objectStackSize], (String) script_state.stringStack[1 + script_state.objectStackSize * -237077345], (String) script_state.stringStack[-237077345 * script_state.objectStackSize + 2], 1 == script_state.intStack[(script_state.intStackSize -= 1649055365) * 2086400589], 1890323979);
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.akf(").append(')').toString());
		}
	}

	static final void storeFormattedValue(ScriptState script_state, int dummy) {
		try {
			// Pops a day count, turns it into milliseconds, formats it with the id read from the
			// shared cache, and pushes the resulting string.
			script_state.stringStack[(script_state.objectStackSize += 727162719) * -237077345 - 1] = FlagHolder.formatDate(MiscUtil.daysToMillis(script_state.intStack[(script_state.intStackSize -= 1649055365) * 2086400589], 513731906), EffectBase.sharedCache.getId(1599130383), 1512489708);
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.acu(").append(')').toString());
		}
	}

	public static int count(FileStore2 js5, byte dummy) {
		try {
			// Each of the ten file ids read from static fields adds one when isFileReady reports
			// it, so the result runs from 0 to 10.
			int i = 0;
			if (js5.isFileReady(553522107 * MapHints.hintHeadIcons, 1164768252)) {
				i++;
			}
			if (js5.isFileReady(MapHints.hintMapMarkers * -1226349077, 1493669942)) {
				i++;
			}
			if (js5.isFileReady(MapHints.mapFlag * 640907613, 1292827385)) {
				i++;
			}
			if (js5.isFileReady(-250651563 * DateFormatter.formatCount, 2124829055)) {
				i++;
			}
			if (js5.isFileReady(PersistentLruCache.sequence * 463332873, 2093540267)) {
				i++;
			}
			if (js5.isFileReady(NameSettings.nameIcons * 1032091683, 1576457267)) {
				i++;
			}
			if (js5.isFileReady(MapHints.floorShadows * 897596559, 1993044022)) {
				i++;
			}
			if (js5.isFileReady(-195616647 * TransformedMesh.instanceCount, 1827399317)) {
				i++;
			}
			if (js5.isFileReady(LevelSettings.otherLevel * 1106769731, 1701989865)) {
				i++;
			}
			if (js5.isFileReady(MapEdgeSettings.edgeFlag * -995947845, 1395131952)) {
				i++;
			}
			return i;
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("ul.n(").append(')').toString());
		}
	}
}
