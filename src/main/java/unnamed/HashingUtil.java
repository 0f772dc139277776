/*
 * Implements StringHasher by passing every hash method to TextEncoder.hashName. The static helpers
 * handle effect upkeep and interface and stream shutdown, and several are script handlers that use
 * the ScriptState integer stack.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

final class HashingUtil implements StringHasher {

	@Override
	public long hashString(String text, byte guard) {
		try {
			return TextEncoder.hashName(text, (short) -49);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.v(" + ')');
		}
	}

	/**
	 * Calls update on each effect manager with the given graphics and time. A manager whose update
	 * returns false is removed through the iterator itself, so the loop can go on, and is then
	 * parked in a free-slot ring.
	 */
	static void removeExpiredEntries(Graphics2 graphics, long time) {
		try {
			// Keeps the value count had before this pass, then resets count for the new pass.
			EffectSystem.previousCount = EffectSystem.count * -1698620257;
			EffectSystem.count = 0;
			// The returned time is not used here.
			Clock.now(-490400880);
			Iterator iterator = EffectSystem.managers.iterator();

			while (iterator.hasNext()) {
				EntityManager entity = (EntityManager) iterator.next();
				if (!entity.update(graphics, time)) {
					iterator.remove();
					// Removed entries go into a masked ring of free slots
					LinkMode.entries[-1957812299 * EffectSystem.poolSize] = entity;
					// The slot index wraps through the mask, so once the ring is full, new
					// removals overwrite the oldest stored managers.
					EffectSystem.poolSize = 1332137629 * ((-1957812299 * EffectSystem.poolSize + 1)
							& MaskTable.masks[EffectSystem.poolMaskIndex * 521209399]);
				}
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.t(" + ')');
		}
	}

	static final void resetCounter(ScriptState state, byte guard) {
		try {
			AnimationChannel.version = 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.afe(" + ')');
		}
	}

	static final void pushConnectionState(ScriptState state, int guard) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[state.intStackSize * 2086400589 + 1];
			if (DisplaySupport.fullScreenSupported) {
				// Requests window mode 3 with the two popped values, then pushes 1 only if a
				// full-screen frame exists afterwards; without support nothing is requested and 0
				// is pushed.
				ClientRequest.setupWindow(3, first, second, false, -1397645082);
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = FullScreen.frame != null
						? 1
						: 0;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.aic(" + ')');
		}
	}

	static final void closeSession(ScriptState state, int guard) {
		try {
			state.intStackSize -= 1649055365;
			// Stores 1 only when the popped value is exactly 1; any other value, such as 2 or -1,
			// stores 0.
			CachePersistence.preferences.setOption(CachePersistence.preferences.entityDetail,
					state.intStack[state.intStackSize * 2086400589] == 1 ? 1 : 0, -1672124805);
			// The flag is stored before the disconnect, and the preferences are marked unsent only after the view
			// reset.
			client.scene.resetInteraction(-1401576989);
			ClientSync.saveWorldData();
			client.refreshPending = false;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.anc(" + ')');
		}
	}

	static final void pushTimestamp(ScriptState state, int guard) {
		try {
			long now = Clock.now(-359896923);
			// Converts the current clock time to a day number before pushing it.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CategoryType.toDayNumber(now);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.aqh(" + ')');
		}
	}

	static boolean isItemFree(Renderable2 renderable, byte guard) {
		try {
			EntityDef definition = client.scene.getDefinitions(874941079).getDefinition(renderable.getId((byte) 14), -1763339955);
			// Returns true when the scaled mapSceneId is -1 or the map scene's scaled spriteId is -1.
			// Only otherwise does isLoaded decide.
			if (-1 == 1638480665 * definition.mapSceneId) {
				return true;
			} else {
				ObjectTypes table = Mover.resourceCache.fetchEntry(1638480665 * definition.mapSceneId, 1772445119);
				return -575641869 * table.spriteId == -1 ? true : table.isLoaded((short) 2929);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex,
					"gx.o(" + ')');
		}
	}

	static void closeInterface(int id, boolean flag, int guard) {
		try {
			// A null mapping for this id and flag makes the call a no-op.
			IntArrayCache mapping = UpdateRecord.getMapping(id, flag, 1342847388);
			if (mapping == null) {
				return;
			}

			mapping.unlink(-595587098);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.j(" + ')');
		}
	}

	static void closeStream(int guard) {
		try {
			if (DebugLog.output != null) {
				try {
					// A failing close is ignored and output is cleared in every case, so a second
					// call does nothing.
					DebugLog.output.close();
				} catch (IOException ignored) {
					;
				}
			}

			DebugLog.output = null;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "gx.n(" + ')');
		}
	}

	@Override
	public long hashStringDefault(String text) {
		// Passes the text to hashName like hashString, only with a different guard value.
		return TextEncoder.hashName(text, (short) -102);
	}

	@Override
	public long hashStringAlt(String text) {
		return TextEncoder.hashName(text, (short) 23);
	}

	public static String pendingName;
	public static int pendingCount;

}
