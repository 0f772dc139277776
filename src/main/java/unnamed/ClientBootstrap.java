/*
 * Static helpers for client startup and script execution. getLoadProgress runs loading as a stage
 * machine kept in MiscUtil.counter: it brings up the jaclib native library, then gives every
 * LoadingStep a loader, then reports a weighted percentage until all steps reach 100. sortByKeys
 * is a quicksort that keeps two float arrays aligned with an int key array. The script helpers pop
 * from or push onto a ScriptState's int stack. Each method rethrows runtime failures through
 * SegmentState.wrapException with a short tag.
 */
package unnamed;

import jaclib.ping.Ping;

public class ClientBootstrap {
	
	

	public String name;
	
	
	public String version;
	
	
	public boolean enabled;
	
	
	public String path;

	ClientBootstrap() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.<init>(" + ')');
		}
	}

	/**
	 * Sorts keys[lo..hi] ascending in place and applies every swap to weights and extras, so the
	 * three arrays stay aligned by position. The middle element is parked at hi as the pivot and
	 * smaller keys move to the front. The pivot then drops into store, and each side is sorted
	 * recursively. Example: for keys {3,1,2} with lo 0 and hi 2, pivot 1 goes to the end, giving
	 * {3,2,1}; no key passes the test, so store stays 0 and the final swap yields {1,2,3}.
	 */
	static void sortByKeys(int[] keys, float[] weights, float[] extras, int lo, int hi, int depth) {
		try {
			if (lo < hi) {
				int mid = (hi + lo) / 2;
				int store = lo;
				int pivot = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivot;
				float pivotWeight = weights[mid];
				weights[mid] = weights[hi];
				weights[hi] = pivotWeight;
				float pivotExtra = extras[mid];
				extras[mid] = extras[hi];
				extras[hi] = pivotExtra;
				// mask is 0 only when the pivot is Integer.MAX_VALUE, so pivot + 1 never overflows;
				// otherwise keys equal to the pivot count as smaller only at odd positions, which
				// splits runs of duplicates between both sides.
				int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
				for (int scan = lo; scan < hi; scan++) {
					if (keys[scan] < pivot + (scan & mask)) {
						int tmp = keys[scan];
						keys[scan] = keys[store];
						keys[store] = tmp;
						float tmpWeight = weights[scan];
						weights[scan] = weights[store];
						weights[store] = tmpWeight;
						float tmpExtra = extras[scan];
						extras[scan] = extras[store];
						extras[store] = tmpExtra;
						store++;
					}
				}
				keys[hi] = keys[store];
				keys[store] = pivot;
				weights[hi] = weights[store];
				weights[store] = pivotWeight;
				extras[hi] = extras[store];
				extras[store] = pivotExtra;
				sortByKeys(keys, weights, extras, lo, store - 1, -486234677);
				sortByKeys(keys, weights, extras, 1 + store, hi, -1148056831);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.j(" + ')');
		}
	}

	/**
	 * Pops one int, resolves it through AbstractEngine.resolve, and uses its bits above 16 as the
	 * index into KeyCodec.groups; both results go to RopeEntity.runStringOp.
	 */
	static final void processMenu(ScriptState state, /* unused */ int arg) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			RopeEntity.runStringOp(AbstractEngine.resolve(value, -144185146), KeyCodec.groups[value >> 16], state, 198482236);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.lg(" + ')');
		}
	}

	/**
	 * Pushes a value derived from client.scriptValue onto the int stack, writing the slot just
	 * below the new size.
	 */
	static final void pushStackValue(ScriptState state, short value) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1681379257 * client.scriptValue;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.aei(" + ')');
		}
	}

	/**
	 * Callers poll this repeatedly; each call does at most one setup stage and returns a
	 * percentage. In the first stage it returns 1 while jaclib reports under 100, without moving
	 * on.
	 */
	public static int getLoadProgress(int arg) {
		try {
			if (0 == MiscUtil.counter * 220435127) {
				LoadingStep.JACLIB.setLoader(new NativeLibraryLoader("jaclib"), (byte) 121);
				if (LoadingStep.JACLIB.getLoader(-2141693335).getValueAt(301954449) != 100) {
					return 1;
				}
				// This extra native setup runs only when the jaclib loader is not disabled and
				// PlayerInfo.isRestricted is false. A Session failure is reported through
				// PacketDispatch.enqueueError, and any other Throwable is dropped so loading
				// continues.
				if (!((NativeLibraryLoader) LoadingStep.JACLIB.getLoader(-2141693335)).isDisabled(-1541887971) && !PlayerInfo.isRestricted(-1639968581)) {
					try {
						NodeList2.clientRef.prepare((byte) 3);
						LocEntity.processPending((byte) -42);
						Ping.init();
					} catch (Session failure) {
						PacketDispatch.enqueueError(Context.current, failure.detail, failure.code * 1870378277, failure.getCause());
					} catch (Throwable e) {
					}
				}
				MiscUtil.counter = -1720718585;
			}
			if (MiscUtil.counter * 220435127 == 1) {
				MiscUtil.slots = LoadingStep.all(935471753);
				LoadingStep.STARTUP.setLoader(new ValueAdapter(WorldStore.store), (byte) 72);
				LoadingStep.PRINEVIO.setLoader(new NativeLibraryLoader("prinevio"), (byte) 68);
				NativeLibraryLoader jagdxLoader = new NativeLibraryLoader("jagdx");
				// jagdx is disabled unless ObjectDefinition.defaultName starts with "win", but it
				// still gets a loader so the null check below passes.
				if (!ObjectDefinition.defaultName.startsWith("win")) {
					jagdxLoader.disable(-1123891187);
				}
				LoadingStep.JAGDX.setLoader(jagdxLoader, (byte) 68);
				LoadingStep.SW3D.setLoader(new NativeLibraryLoader("sw3d"), (byte) 44);
				LoadingStep.HW3D.setLoader(new NativeLibraryLoader("hw3d"), (byte) 77);
				LoadingStep.SECONDARY_ARCHIVE.setLoader(new ValueAdapter(NewsLoader.newsArchive), (byte) 25);
				LoadingStep.DEFINITIONS.setLoader(new ValueAdapter(DefinitionEntry.archive), (byte) 52);
				LoadingStep.MODE_ARCHIVE.setLoader(new ValueAdapter(HandlerState.configArchive), (byte) 98);
				LoadingStep.CACHE_SLOTS.setLoader(new ValueAdapter(Profiles.archive), (byte) 96);
				LoadingStep.STATE.setLoader(new ValueAdapter(StateHolder.archive), (byte) 16);
				LoadingStep.AUDIO.setLoader(new ValueAdapter(AudioMixer2.archive), (byte) 34);
				LoadingStep.KINDS.setLoader(new ValueAdapter(Kind.archive), (byte) 43);
				LoadingStep.REGISTRY.setLoader(new ValueAdapter(Kinds.archive), (byte) 122);
				LoadingStep.PRIMARY_ARCHIVE.setLoader(new ValueAdapter(NewsLoader.pageArchive), (byte) 104);
				LoadingStep.SHARED_CACHE.setLoader(new ValueAdapter(EntryWrapper.archive), (byte) 53);
				LoadingStep.FRAMES.setLoader(new ValueAdapter(FrameField.archive), (byte) 60);
				LoadingStep.FONT_CACHE.setLoader(new ValueAdapter(SlotTable.archive), (byte) 96);
				LoadingStep.DEFAULT_FONT.setLoader(new ValueAdapter(Renderer2.archive), (byte) 36);
				LoadingStep.LOG.setLoader(new ValueAdapter(LogSource.archive), (byte) 41);
				LoadingStep.HUFFMAN.setLoader(new NamedFileLoader(Constants.archive, "huffman"), (byte) 30);
				LoadingStep.INDEX_STORE.setLoader(new ValueAdapter(ArchiveHolder.archive), (byte) 114);
				LoadingStep.ARCHIVES.setLoader(new ValueAdapter(Archives.files), (byte) 48);
				LoadingStep.FONTS.setLoader(new ValueAdapter(FontLoader.archive), (byte) 109);
				LoadingStep.DETAILS.setLoader(new NamedArchiveLoader(Entries.archive, "details"), (byte) 116);
				for (int j = 0; j < MiscUtil.slots.length; j++) {
					if (MiscUtil.slots[j].getLoader(-2141693335) == null) {
						throw new RuntimeException();
					}
				}
				// progress already made before this point is excluded from the percentage
				int weightSum = 0;
				LoadingStep[] slots = MiscUtil.slots;
				for (int m = 0; m < slots.length; m++) {
					LoadingStep entry = slots[m];
					int weight = entry.getWeight((byte) -92);
					weightSum += weight * entry.getLoader(-2141693335).getValueAt(61782140) / 100;
				}
				MiscUtil.index = 1126773417 * weightSum;
				MiscUtil.counter = 853530126;
			}
			if (null == MiscUtil.slots) {
				return 100;
			}
			int total = 0;
			int done = 0;
			int complete = 1;
			LoadingStep[] slots = MiscUtil.slots;
			// Each step adds its weight to total and weight * progress / 100 to done, using
			// integer division per step; any step below 100 marks the load incomplete.
			for (int idx = 0; idx < slots.length; idx++) {
				LoadingStep entry = slots[idx];
				int weight = entry.getWeight((byte) -83);
				int progress = entry.getLoader(-2141693335).getValueAt(493578319);
				if (progress < 100) {
					complete = 0;
				}
				total += weight;
				done += progress * weight / 100;
			}
			// Once every step reaches 100 the slots are dropped, so the null check above returns
			// 100 on calls that skip the setup stages.
			if (complete != 0) {
				MiscUtil.slots = null;
			}
			// Example: weights 50 and 50 with progress 100 and 40 give total 100 and done 70. If
			// the subtracted baseline term is 20, that becomes 50 of 80, so the result is 5000 /
			// 80 = 62.
			int doneAdj = done - MiscUtil.index * -1651011175;
			int totalAdj = total - -1651011175 * MiscUtil.index;
			int result;
			if (totalAdj > 0) {
				result = doneAdj * 100 / totalAdj;
			} else {
				result = 100;
			}
			// An incomplete load never reports more than 99, so 100 appears only when every step
			// has finished.
			if (complete == 0 && result > 99) {
				result = 99;
			}
			return result;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.v(" + ')');
		}
	}

	/**
	 * Builds a new six-element array on each call in this fixed order, so a caller may change it
	 * without affecting later calls.
	 */
	public static StateCode[] getLoadingTypes(int arg) {
		try {
			return new StateCode[] { StateCode.THREE, StateCode.ONE, StateCode.FOUR, StateCode.ZERO, StateCode.FIVE, StateCode.TWO };
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.v(" + ')');
		}
	}

	static final void drawWidget(ScriptState state, /* unused */ int arg) {
		try {
			// useSecondary decides whose location and region go to NpcEntity.setWidgetListener.
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			NpcEntity.setWidgetListener(selector.location, selector.region, state, 923753047);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.nq(" + ')');
		}
	}
	
	public static void sendWidgetAction(int parentId, byte option) {
		try {
			EntityUpdate.lookupCacheEntry(6, parentId).enqueueDelayed(-303984587);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "c.j(" + ')');
		}
	}

	static String[] LOADING_NAMES;
}
