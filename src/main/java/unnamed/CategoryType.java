/*
 * Defines fourteen fixed CategoryType constants, each built in the static initializer from a code
 * and an index, and returns a value derived from the index through getId and getIdFor. The class
 * also holds unrelated static helpers: a staged loader for one cache file, script helpers that
 * write client state into a ScriptState's int stack, a day-number conversion and an angle
 * normalizer. Most methods catch RuntimeException and rethrow it through
 * SegmentState.wrapException with a short tag string, so failures surface wrapped rather than raw.
 */
package unnamed;

public class CategoryType implements EnumValue {
	final int index;
	/**
	 * Like every KIND_ constant, this is assigned exactly once in the static initializer; the
	 * declarations are spread through the class, but that block is their only assignment.
	 */
	static final CategoryType KIND_SIXTH;
	static final CategoryType KIND_FIRST;
	final int code;

	@Override
	public int getIdFor(int i) {
		try {
			return -1348684531 * index;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.t(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so callers may change it freely; the argument is ignored.
	 * The order follows each constant's n: position i holds the constant built with n == i, so
	 * position 0 is KIND_EIGHTH (n 0) and position 13 is KIND_THIRD (n 13).
	 */
	static CategoryType[] values(int x) {
		try {
			return (new CategoryType[] { KIND_EIGHTH, KIND_FIFTH, KIND_FOURTH,
					KIND_FOURTEENTH, KIND_THIRTEENTH, KIND_TENTH, KIND_SECOND,
					KIND_ELEVENTH, KIND_SEVENTH, KIND_SIXTH, KIND_TWELFTH,
					KIND_FIRST, KIND_NINTH, KIND_THIRD });
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.v(" + ')');
		}
	}

	/**
	 * Returns the same fourteen constants in the same order as values(int), without the exception
	 * wrapper.
	 */
	static CategoryType[] valuesAlt() {
		return (new CategoryType[] { KIND_EIGHTH, KIND_FIFTH, KIND_FOURTH,
				KIND_FOURTEENTH, KIND_THIRTEENTH, KIND_TENTH, KIND_SECOND,
				KIND_ELEVENTH, KIND_SEVENTH, KIND_SIXTH, KIND_TWELFTH,
				KIND_FIRST, KIND_NINTH, KIND_THIRD });
	}

	@Override
	public int getId() {
		return -1348684531 * index;
	}

	static final CategoryType KIND_SEVENTH;
	static final CategoryType KIND_NINTH;

	/**
	 * A three-stage loader driven by ScaleSource.pendingEvent: PENDING, then DECODED, then COMPLETE.
	 * Call it repeatedly until it returns true. A different cache id or a null stage restarts from
	 * INITIAL.
	 */
	public static boolean loadCache(final int cache, final int dummy) {
		try {
			// Restarts when the stored id, read back through its scaling, differs from cache or
			// when no stage is set. reset runs before the new stage and id are stored.
			if (-868304765 * WorldDataLoader.loadedId != cache
					|| null == ScaleSource.pendingEvent) {
				WorldDataLoader.reset();
				ScaleSource.pendingEvent = ActiveDialog.PENDING;
				WorldDataLoader.loadedId = 464082475 * cache;
			}
			if (ActiveDialog.PENDING == ScaleSource.pendingEvent) {
				// A null file means the data isn't available yet; the stage stays PENDING, so the
				// next call tries the fetch again.
				final byte[] bs = client.dataArchive.getFile(cache, -237077345);
				if (bs == null) {
					return false;
				}
				// The reads below must follow the file's layout exactly: settings, a one-byte
				// asset count and its headers, then five lists each led by a smart-size count
				// (sources, groups, blocks, overlays, effects). Reordering any of them misaligns
				// every later read.
				final ByteBuffer2 r = new ByteBuffer2(bs);
				WorldDataLoader.readSettings(r);
				final int assetCount = r.readUnsignedByte(2019936660);
				for (int i = 0; i < assetCount; i++) {
					WorldDataLoader.registry
							.addLast(new SceneObjectHeader(r), 188412555);
				}
				final int sourceCount = r.readSmartOffset2(40266089);
				WorldDataLoader.sources
						= new MapFaceSet[sourceCount];
				for (int i = 0; i < sourceCount; i++) {
					WorldDataLoader.sources[i] = new MapFaceSet(r);
				}
				final int groupCount = r.readSmartOffset2(-217388154);
				WorldDataLoader.groups = new ModelHolder[groupCount];
				for (int i = 0; i < groupCount; i++) {
					WorldDataLoader.groups[i]
							= new ModelHolder(r, i);
				}
				final int blockCount = r.readSmartOffset2(-1700333021);
				WorldDataLoader.blocks = new BlockDefinition[blockCount];
				for (int i = 0; i < blockCount; i++) {
					WorldDataLoader.blocks[i] = new BlockDefinition(r);
				}
				final int entityCount = r.readSmartOffset2(-27211418);
				WorldDataLoader.overlays = new OverlayData[entityCount];
				for (int i = 0; i < entityCount; i++) {
					WorldDataLoader.overlays[i] = new OverlayData(r);
				}
				final int effectCount = r.readSmartOffset2(-1146690938);
				DefinitionCache.locales
						= new EffectBase[effectCount];
				for (int i = 0; i < effectCount; i++) {
					DefinitionCache.locales[i]
							= EffectFactory.createEffect(r, (byte) 1);
				}
				// The stage advances only after the whole file has decoded, so an exception above
				// leaves it at PENDING.
				ScaleSource.pendingEvent = ActiveDialog.DECODED;
			}
			// Control falls straight into this check in the same call, so one call can go from
			// PENDING to COMPLETE if everything is ready right after decoding.
			if (ScaleSource.pendingEvent == ActiveDialog.DECODED) {
				// loading starts true, and any unready element clears it. The loops don't stop
				// early, so every group, effect and block is checked on each call.
				boolean loading = true;
				ModelHolder[] modelLodders
						= WorldDataLoader.groups;
				for (int i = 0; i < modelLodders.length; i++) {
					ModelHolder loader = modelLodders[i];
					if (!loader.checkVisible((byte) -70)) {
						loading = false;
					}
				}
				EffectBase[] sounds = DefinitionCache.locales;
				for (int i = 0; i < sounds.length; i++) {
					EffectBase snd = sounds[i];
					if (!snd.isEnabled((byte) 1)) {
						loading = false;
					}
				}
				BlockDefinition[] regions = WorldDataLoader.blocks;
				for (int i = 0; i < regions.length; i++) {
					BlockDefinition worlds = regions[i];
					if (!worlds.isReady((byte) 53)) {
						loading = false;
					}
				}
				if (!loading) {
					return false;
				}
				// Once the stage is COMPLETE, later calls with the same cache skip both stages and
				// return true at once.
				ScaleSource.pendingEvent = ActiveDialog.COMPLETE;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.v(" + ')');
		}
	}

	public static void flushCaches(final int i) {
		try {
			AnimFrameSet.flushCaches();
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.t(" + ')');
		}
	}

	static final void runScript(ScriptState state, final byte dummy) {
		try {
			// useSecondary picks which WorldSelector's location and region are passed to
			// setMouseOrigin along with the state.
			final WorldSelector ws = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			EffectHandle.setMouseOrigin(ws.location, ws.region, state, -1739392439);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.fp(" + ')');
		}
	}

	static final void pushMemberFlags(ScriptState state, final int dummy) {
		try {
			// Each statement advances intStackSize and then writes 1 or 0 at the slot just under
			// the scaled size. The three checks are written in the order A, N, E, so checkStateE's
			// result lands at the highest index.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = TextureTarget.mouse.checkStateA((byte) 14) ? 1 : 0;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = TextureTarget.mouse.checkStateN((byte) 48) ? 1 : 0;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589
					- 1] = TextureTarget.mouse.checkStateE(-1674127331) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.wg(" + ')');
		}
	}

	public static int toDayNumber(long timestamp_ms) {
		try {
			// Divides by 86,400,000 ms, which is one day, truncating toward zero, then subtracts
			// 11745. For example, 1,014,854,400,000 ms is day 11746 and gives 1.
			return ((int) (timestamp_ms / 86400000L) - 11745);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.n(" + ')');
		}
	}

	public static float angleOf(final float sinArg, final float cosArg,
								final int i) {
		try {
			// atan2 returns a value between -π and π; negative results are shifted up by 2π, so
			// the result runs from 0 up to 2π. For example, sinArg -1 and cosArg 0 give -π/2,
			// which is returned as 3π/2, about 4.712.
			double theta = Math.atan2(sinArg, cosArg);
			if (theta < 0.0) {
				theta = 3.141592653589793 + (3.141592653589793 + theta);
			}
			return (float) theta;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.h(" + ')');
		}
	}

	static final CategoryType KIND_TWELFTH;
	static final CategoryType KIND_THIRD;
	static final CategoryType KIND_ELEVENTH;

	static final CategoryType KIND_THIRTEENTH;
	static final CategoryType KIND_SECOND;
	static final CategoryType KIND_EIGHTH;

	static final CategoryType KIND_FOURTH;
	static final CategoryType KIND_TENTH;
	static final CategoryType KIND_FIFTH;
	static final CategoryType KIND_FOURTEENTH;

	public static void resetClientState(final int i) {
		try {
			// Drops the cached minimap sprite and sets WorldRenderer.plane to a fixed stored
			// value.
			MinimapCache.sprite = null;
			WorldRenderer.plane = -944842799;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.h(" + ')');
		}
	}

	CategoryType(final int n, final int m) {
		try {
			// Both arguments are stored multiplied by constants, so the fields don't hold n and m
			// as given; getId multiplies index by another constant before returning it.
			this.code = -137403857 * n;
			this.index = 1826234821 * m;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"ff.<init>(" + ')');
		}
	}

	static {
		// The m arguments run 1 to 14 in name order, and the n arguments are the distinct values 0
		// to 13, which values(int) uses as array positions.
		KIND_FIRST = new CategoryType(11, 1);
		KIND_SECOND = new CategoryType(6, 2);
		KIND_THIRD = new CategoryType(13, 3);
		KIND_FOURTH = new CategoryType(2, 4);
		KIND_FIFTH = new CategoryType(1, 5);
		KIND_SIXTH = new CategoryType(9, 6);
		KIND_SEVENTH = new CategoryType(8, 7);
		KIND_EIGHTH = new CategoryType(0, 8);
		KIND_NINTH = new CategoryType(12, 9);
		KIND_TENTH = new CategoryType(5, 10);
		KIND_ELEVENTH = new CategoryType(7, 11);
		KIND_TWELFTH = new CategoryType(10, 12);
		KIND_THIRTEENTH = new CategoryType(4, 13);
		KIND_FOURTEENTH = new CategoryType(3, 14);
	}

}
