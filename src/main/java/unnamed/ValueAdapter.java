/*
 * Adapts a FileStore2 to the IndexedSource interface and also holds static script operations and
 * helpers. Each int getter returns 100 once ensureAllLoaded reports true and otherwise returns
 * source.getTotalProgress, and the entry getters return ClientController.instance. The script
 * operations take and push values on the ScriptState integer or string stacks, several choosing
 * the primary or secondary frame by useSecondary.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ValueAdapter implements IndexedSource {

	public static Worker defaultInstance;

	/**
	 * The store that every int getter queries, fixed at construction.
	 */
	final FileStore2 source;

	ValueAdapter(FileStore2 source) {
		try {
			this.source = source;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.<init>(" + ')');
		}
	}

	/**
	 * Calls ensureAllLoaded on every query and asks for getTotalProgress only when that returns
	 * false. getDefaultIndex, getLength, getSize and getFlags repeat this body.
	 */
	@Override
	public int getValueAt(int dummy) {
		try {
			return this.source.ensureAllLoaded((byte) 53) ? 100 : this.source.getTotalProgress(-1924429985);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.v("
					+ ')');
		}
	}

	/**
	 * Ignores the store and returns the shared instance, as getEntry does.
	 */
	@Override
	public ClientController getCurrentEntry() {
		return ClientController.instance;
	}

	@Override
	public int getDefaultIndex() {
		return this.source.ensureAllLoaded((byte) 14) ? 100 : this.source.getTotalProgress(-942739503);
	}

	@Override
	public int getLength() {
		return this.source.ensureAllLoaded((byte) -56) ? 100 : this.source.getTotalProgress(-117959053);
	}

	@Override
	public int getSize() {
		return this.source.ensureAllLoaded((byte) -49) ? 100 : this.source.getTotalProgress(-2073673510);
	}

	@Override
	public int getFlags() {
		return this.source.ensureAllLoaded((byte) 53) ? 100 : this.source.getTotalProgress(-1347289368);
	}

	@Override
	public ClientController getEntry(int dummy) {
		try {
			return ClientController.instance;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.t("
					+ ')');
		}
	}

	/**
	 * Forwards the chosen frame's location and region, together with the state, to
	 * TileData.opSetText.
	 */
	static final void dispatchAction(ScriptState state, int dummy) {
		try {
			// useSecondary selects which frame supplies the location and region.
			WorldSelector current = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			TileData.opSetText(current.location, current.region, state, (byte) 0);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.lt(" + ')');
		}
	}

	/**
	 * Takes the two strings at the new top of the string stack and pushes one back: the second
	 * when PackedRecordTable.instance has an appearance with useAlt set, otherwise the first.
	 */
	static final void pushLabel(ScriptState state, int dummy) {
		try {
			state.objectStackSize -= 1454325438;
			String first = (String) state.stringStack[state.objectStackSize * -237077345];
			String second = (String) state.stringStack[-237077345 * state.objectStackSize + 1];
			if (PackedRecordTable.instance.appearance != null && PackedRecordTable.instance.appearance.useAlt) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = second;
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = first;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.acj("
					+ ')');
		}
	}

	/**
	 * A null location on the chosen frame throws here, and that exception is wrapped like the
	 * others.
	 */
	static final void pushCount(ScriptState state, int dummy) {
		try {
			NpcDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
			// Pushes the spriteAngle of the location from whichever frame useSecondary selects.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 275524581 * definition.spriteAngle;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.qk(" + ')');
		}
	}

	/**
	 * Arrays longer than 136 bytes always become a new direct buffer, even with copy false.
	 * Otherwise the array itself comes back, or a copy when copy is set, so 136 bytes with copy
	 * false returns the same array.
	 */
	public static Object wrapBytes(byte[] bytes, boolean copy, byte dummy) {
		try {
			if (null == bytes) {
				return null;
			} else if (bytes.length > 136) {
				ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
				buffer.position(0);
				// put leaves the position at the end of the data, and the buffer is returned
				// without a flip, so relative reads see no remaining bytes until the position is
				// reset.
				buffer.put(bytes);
				return buffer;
			} else {
				return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.v("
					+ ')');
		}
	}

	/**
	 * Builds a new array on each call, FIRST through NINTH in order.
	 */
	public static AuthState[] getAllModes(int dummy) {
		try {
			return new AuthState[] { AuthState.FIRST, AuthState.SECOND, AuthState.THIRD, AuthState.FOURTH,
					AuthState.FIFTH, AuthState.SIXTH, AuthState.SEVENTH, AuthState.EIGHTH,
					AuthState.NINTH };
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"np.v(" + ')');
		}
	}

	/**
	 * Pushes the id of the state from PacketDispatch.getActiveState onto the int stack.
	 */
	static final void pushSetting(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PacketDispatch.getActiveState(-360040491).getId(-1037363284);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.amy("
					+ ')');
		}
	}

	/**
	 * Takes an id off the int stack and resolves it. Both children and childDefinitions are
	 * cleared before PlayerMover.invalidate sees the definition.
	 */
	static final void resetNode(ScriptState state, int dummy) {
		try {
			NpcDefinition definition = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -944800572);
			definition.children = null;
			definition.childDefinitions = null;
			PlayerMover.invalidate(definition, 204926480);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.bi("
					+ ')');
		}
	}

	/**
	 * Takes a component id off the int stack and pushes the length of its varbitIds, or 0 when
	 * that array is null.
	 */
	static void pushArrayLength(ScriptState state, int dummy) {
		try {
			ComponentDef definition = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 8333);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == definition.varbitIds ? 0 : definition.varbitIds.length;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.w("
					+ ')');
		}
	}

	/**
	 * Picks the world-map font and its metrics, using mode for the row and the target zoom for
	 * the column. A mode other than 0, 1 or 2 leaves the current font unchanged.
	 */
	static void applyZoomLevel(int mode, byte dummy) {
		try {
			int row;
			if (mode == 0) {
				row = 0;
			} else if (mode == 1) {
				row = 1;
			} else if (2 == mode) {
				row = 2;
			} else {
				return;
			}

			int column;
			// The zoom must equal 2, 3, 4 or 6 exactly, or be at least 8. Any other value, such as
			// 5 or 2.5, returns without change. Mode 1 at zoom 3 picks cell [1][1], and zoom 10
			// maps to column 4.
			if (Runtime.targetZoom == 2.0D) {
				column = 0;
			} else if (Runtime.targetZoom == 3.0D) {
				column = 1;
			} else if (4.0D == Runtime.targetZoom) {
				column = 2;
			} else if (6.0D == Runtime.targetZoom) {
				column = 3;
			} else {
				if (!(Runtime.targetZoom >= 8.0D)) {
					return;
				}

				column = 4;
			}

			// Font and metrics come from the same cell, so the pair stays matched.
			FontSelection.current = Runtime.fontCache[row][column];
			FontMetrics2Alt.current = Runtime.metricsCache[row][column];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.dy(" + ')');
		}
	}

	/**
	 * Pushes the running script's name onto the string stack.
	 */
	static final void pushSceneName(ScriptState state, int dummy) {
		try {
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = state.script.name;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.aaa(" + ')');
		}
	}

	/**
	 * Pushes the current cpuUsage preference value onto the int stack.
	 */
	static final void pushPlatformValue(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.cpuUsage.getValue((byte) -71);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "np.aqk(" + ')');
		}
	}

}
