/*
 * Pools checkers that test a point against a SceneNode's tiles, plus static script helpers. A
 * caller takes a checker with obtain, obtainPooled or borrow, assigns its world, calls an
 * isBlocked method, then hands it back with release. While testing, each isBlocked method widens
 * every tile's extent by the world's offset and narrows it again before moving on. All pool access
 * locks the stack itself.
 */
package unnamed;

import java.util.Stack;

public class PathChecker {

	/**
	 * Shared free list of checkers; release keeps it at no more than 200 entries.
	 */
	static Stack pool;
	public SceneNode world;
	boolean forceFlag;
	SortedQueue actor;
	static int poolCount;

	/**
	 * Walks the tiles in order and returns true at the first one that contains the point offset by
	 * the actor's count and mark and for which canPlace also agrees; a null tile array gives
	 * false. For example, a level of 2 turns an extent of 3 into 12 for the test, then back into
	 * 3.
	 */
	public boolean isBlockedEast(Graphics2 graphics, int startX, int startY) {
		int level = this.world.getOffset(-291706263);
		if (null != this.world.tiles) {
			for (int i = 0; i < this.world.tiles.length; ++i) {
				// Tile extents are shared world state, so every path out of the loop body shifts
				// this back before it continues or returns.
				this.world.tiles[i].extent <<= level;
				if (this.world.tiles[i].contains(233935925 * this.actor.count + startX, startY + -1691395699 * this.actor.mark) && this.world.canPlace(graphics, startX, startY, (byte)22)) {
					this.world.tiles[i].extent >>= level;
					return true;
				}

				this.world.tiles[i].extent >>= level;
			}
		}

		return false;
	}

	/**
	 * Same test as isBlockedEast; only the byte passed to canPlace differs.
	 */
	public boolean isBlockedWest(Graphics2 graphics, int startX, int startY) {
		int level = this.world.getOffset(-1990651045);
		if (null != this.world.tiles) {
			for (int i = 0; i < this.world.tiles.length; ++i) {
				this.world.tiles[i].extent <<= level;
				if (this.world.tiles[i].contains(233935925 * this.actor.count + startX, startY + -1691395699 * this.actor.mark) && this.world.canPlace(graphics, startX, startY, (byte)107)) {
					this.world.tiles[i].extent >>= level;
					return true;
				}

				this.world.tiles[i].extent >>= level;
			}
		}

		return false;
	}

	/**
	 * Same test as isBlockedEast with a different byte for canPlace.
	 */
	public boolean isBlockedSouth(Graphics2 graphics, int startX, int startY) {
		int level = this.world.getOffset(-1553950279);
		if (null != this.world.tiles) {
			for (int i = 0; i < this.world.tiles.length; ++i) {
				this.world.tiles[i].extent <<= level;
				if (this.world.tiles[i].contains(233935925 * this.actor.count + startX, startY + -1691395699 * this.actor.mark) && this.world.canPlace(graphics, startX, startY, (byte)57)) {
					this.world.tiles[i].extent >>= level;
					return true;
				}

				this.world.tiles[i].extent >>= level;
			}
		}

		return false;
	}

	PathChecker() {
		super();
		try {
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.<init>(").append(')').toString());
		}
	}

	/**
	 * Reuses the most recently released checker when one is pooled, otherwise builds a new one.
	 * Only forceFlag is set here, so world must be assigned before any isBlocked call, and actor
	 * keeps whatever a previous user left in it.
	 */
	public static PathChecker obtain(boolean forceFlag) {
		synchronized(pool) {
			PathChecker pathChecker;
			if(pool.isEmpty()) {
				pathChecker = new PathChecker();
			} else {
				pathChecker = (PathChecker)pool.pop();
			}

			pathChecker.forceFlag = forceFlag;
			return pathChecker;
		}
	}

	/**
	 * Clears world before pooling; once 200 are pooled, further checkers are not kept. Releasing
	 * the same checker twice pools it twice, and two later obtains would then share it.
	 */
	static void release(PathChecker pathChecker) {
		pathChecker.world = null;
		synchronized(pool) {
			if(pool.size() < 200) {
				pool.push(pathChecker);
			}

		}
	}

	static {
		pool = new Stack();
	}

	/**
	 * This and the four clear methods below each empty the pool under its lock; checkers already
	 * handed out are not affected.
	 */
	public static void resetPool() {
		synchronized(pool) {
			pool.clear();
		}
	}

	public static void flushPool() {
		synchronized(pool) {
			pool.clear();
		}
	}

	public static void emptyPool() {
		synchronized(pool) {
			pool.clear();
		}
	}

	public static void recreatePool() {
		synchronized(pool) {
			pool.clear();
		}
	}

	public static void dropPool() {
		synchronized(pool) {
			pool.clear();
		}
	}

	public static PathChecker obtainPooled(boolean forceFlag) {
		synchronized (pool) {
			PathChecker pathChecker;
			if (pool.isEmpty()) {
				pathChecker = new PathChecker();
			} else {
				pathChecker = (PathChecker)pool.pop();
			}

			pathChecker.forceFlag = forceFlag;
			return pathChecker;
		}
	}

	public boolean isBlockedNorth(Graphics2 graphics, int startX, int startY) {
		int level = this.world.getOffset(405990718);
		if (null != this.world.tiles) {
			for (int i = 0; i < this.world.tiles.length; ++i) {
				this.world.tiles[i].extent <<= level;
				if (this.world.tiles[i].contains(233935925 * this.actor.count + startX, startY + -1691395699 * this.actor.mark) && this.world.canPlace(graphics, startX, startY, (byte)5)) {
					this.world.tiles[i].extent >>= level;
					return true;
				}

				this.world.tiles[i].extent >>= level;
			}
		}

		return false;
	}

	public static PathChecker borrow(boolean forceFlag) {
		synchronized(pool) {
			PathChecker pathChecker;
			if(pool.isEmpty()) {
				pathChecker = new PathChecker();
			} else {
				pathChecker = (PathChecker)pool.pop();
			}

			pathChecker.forceFlag = forceFlag;
			return pathChecker;
		}
	}

	/**
	 * Same test as isBlockedEast, but a RuntimeException is rewrapped with this method's tag.
	 */
	public boolean isBlockedAt(Graphics2 graphics, int startX, int startY, int unused) {
		try {
			int level = this.world.getOffset(243528942);
			if (null != this.world.tiles) {
				for (int i = 0; i < this.world.tiles.length; ++i) {
					this.world.tiles[i].extent <<= level;
					if (this.world.tiles[i].contains(233935925 * this.actor.count + startX, startY + -1691395699 * this.actor.mark) && this.world.canPlace(graphics, startX, startY, (byte)16)) {
						this.world.tiles[i].extent >>= level;
						return true;
					}

					this.world.tiles[i].extent >>= level;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.a(").append(')').toString());
		}
	}

	static final void opSetPosition(NpcDefinition def, ModelList modelList, ScriptState state, int unused) {
		try {
			// Lowers the int stack and reads the two adjacent values there: the lower goes into
			// animBaseA and the next into animBaseB, each stored through its own multiplier.
			state.intStackSize -= -996856566;
			def.animBaseA = state.intStack[state.intStackSize * 2086400589] * -615205643;
			def.animBaseB = state.intStack[2086400589 * state.intStackSize + 1] * 847267331;
			PlayerMover.invalidate(def, 96772002);
			// After the invalidate, only definitions whose type reads as 0 are redrawn into
			// modelList.
			if (0 == -93945175 * def.definitionType) {
				SpawnTarget.drawWidgetGroup(modelList, def, false, 2086400589);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.fb(").append(')').toString());
		}

	}

	static final void opPushTrue(ScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.aka(").append(')').toString());
		}
	}

	static final void opPushPlayerFlag(ScriptState state, short unused) {
		try {
			// Pushes 1 when the preference's detail level is 1, otherwise 0.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.detailLevel.getValue(-1081129738) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.ape(").append(')').toString());
		}
	}

	/**
	 * Linear scan for the first entry whose id, read through its multiplier, equals index; returns
	 * null when none matches or the array is empty.
	 */
	public static EntryType findByIndex(int index, int unused) {
		try {
			EntryType[] entries = EntryTypes.all(-417795021);
			for(int i = 0; i < entries.length; ++i) {
				EntryType entry = entries[i];
				if(index == entry.id * 504275651) {
					return entry;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("sm.t(").append(')').toString());
		}
	}
}
