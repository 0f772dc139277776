/*
 * Builds and caches renderable models for a multi-slot appearance held in slots, where each slot
 * is empty or carries an ItemLoader or ConfigCache id, together with per-slot AppearanceData
 * overrides and ten frameIndices that select recolours. Setters write their input and then
 * recompute a 64-bit key over all of these fields. The build methods use that key to look models
 * up in two shared static CacheTables, locking on each table around every access. On a miss or
 * stale flags they check that every referenced asset is ready, merge the slot meshes, apply
 * recolours and store the result. The animated builds can also apply sequence-driven slot
 * overrides to a local copy, XOR those overrides into the key, and then transform a derived copy
 * per part and per sequence; when npcId is set, every build goes to a LocType instead. Static
 * helpers purge or age both caches, and the class also holds a script string-test op, a debug
 * notifier and a separate single-model loader with its own cache.
 */
package unnamed;

public class AnimFrameSet {

	// slot encoding: MODEL_FLAG selects an ItemLoader entry, ALT_FLAG a ConfigCache entry; MODEL_MASK extracts the id
	public static final int	MODEL_FLAG	= 1073741824;
	/**
	 * MODEL_MASK keeps the low 30 bits. For example, MODEL_FLAG | 25 is 1073741849 and masks to id
	 * 25, and ALT_FLAG | 25 is -2147483623, which also masks to 25. Ids must fit in 30 bits or
	 * they would overlap the flag bits.
	 */
	static final int	MODEL_MASK	= 1073741823;
	/**
	 * Maps the slot number passed to the ConfigCache setters onto an index into slots: slot 0 goes
	 * to 8, slot 1 to 11 and slot 7 to 0. With eight entries, those setters accept only slots 0 to
	 * 7, and slots must be at least 12 long.
	 */
	static final int[]	SLOT_ORDER	= { 8, 11, 4, 6, 9, 7, 10, 0 };
	/**
	 * A slot with neither flag is empty and adds no mesh. The build loops test MODEL_FLAG before
	 * ALT_FLAG, so a value carrying both is handled as an ItemLoader entry.
	 */
	public static final int	ALT_FLAG	= -2147483648;

	/**
	 * Stored in scaled form: writers multiply by -258672427 and readers multiply by 1266188413.
	 * When it reads back as -1, the animated builds fetch no DefinitionEntry.
	 */
	int	animId;
	/**
	 * One int per slot, kept by reference rather than copied. A caller that edits the array
	 * afterwards must go through a setter, or the key in hash no longer describes the contents.
	 */
	int[]	slots;
	/**
	 * The hash and every build read the first ten entries, one per recolour channel, so the array
	 * needs at least ten. Each entry picks a column of CachePersistence.frameTable for its
	 * channel.
	 */
	public int[]	frameIndices;
	/**
	 * Parallel to slots: entry i is handed to the ItemLoader definition of slot i. The array
	 * itself or any entry may be null.
	 */
	AppearanceData[]	subModels;

	/**
	 * Held in scaled form like animId. When it reads back as anything but -1, every build method
	 * hands off to a LocType and ignores slots.
	 */
	public int	npcId			= -602561985;
	
	/**
	 * Written scaled by setCycle and read as cycleKey * -1504177899 when models are created.
	 * Changing it purges both caches, because stored models were created with the old value.
	 */
	static int	cycleKey;
	/**
	 * For channel ch, recolorSource[ch][k] is the colour replaced by
	 * frameTable[ch][k][frameIndices[ch]]. Ten rows are read.
	 */
	public static short[][]	recolorSource;
	/**
	 * Chooses the alternate id arrays of each AppearanceData when hashing and is passed to every
	 * ItemLoader readiness and mesh call. It is folded into the key as its final byte.
	 */
	public boolean	useAlt;
	
	/**
	 * Key of the last model this instance stored with shared set. It is written scaled by
	 * 6434218927038985013L and read with -9028990953997334755L. The animated builds look it up as
	 * a fallback when assets for the current key are not ready.
	 */
	long	cachedKey;
	/**
	 * Stored scaled: readers use hash * -5947727961585014475L as the cache key. Only updateHash,
	 * refreshHash and rebuildHash write it.
	 */
	long	hash;
	
	/**
	 * Holds models from the animated builds plus the cachedKey fallbacks. Every read, write and
	 * purge synchronizes on the table itself.
	 */
	static CacheTable			smallModelCache	= new CacheTable(260);
	/**
	 * Holds models from buildModelVariant, buildModelFromParts and the three plain builds. Those
	 * methods store every fresh build here, whereas the animated builds store into smallModelCache
	 * only when shared is true.
	 */
	static CacheTable			largeModelCache	= new CacheTable(5);

	/**
	 * Returns smallModelCache.countUnused while holding the table's lock, so the count is never
	 * taken in the middle of a lookup or put on another thread.
	 */
	public static int computeCacheKey() {
		synchronized (smallModelCache) {
			return smallModelCache.countUnused(1653981714);
		}
	}

	/**
	 * Replaces the whole appearance in one call and rehashes once at the end. slots, subModels and
	 * frameIndices are kept by reference. variant is stored scaled into npcId; a variant of -1
	 * produces the field's initial value -602561985. RuntimeExceptions are rethrown through
	 * SegmentState.wrapException.
	 */
	public void setModelData(int animId, int[] slots, AppearanceData[] subModels, int[] frameIndices, boolean useAlt, int variant,
			int unused) {
		try {
			// animId is compared in read form and rewritten only when it differs. For example,
			// with 7 already set, passing 7 skips the write, while passing 9 stores 9 *
			// -258672427.
			if (this.animId * 1266188413 != animId)
				this.animId = animId * -258672427;
			this.slots = slots;
			this.subModels = subModels;
			this.frameIndices = frameIndices;
			this.useAlt = useAlt;
			this.npcId = variant * 602561985;
			// The rehash must follow every field write, because each of these fields feeds the
			// key.
			updateHash((byte) -52);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.v(" + ')');
		}
	}

	/**
	 * Puts a ConfigCache id, tagged with ALT_FLAG, into the slot chosen through SLOT_ORDER. When
	 * getDefinition returns null, the method returns before writing, and neither the slot nor the
	 * hash changes.
	 */
	public void setSlotModel(int slot, int modelId, ConfigCache idk_cache, byte salt) {
		try {
			// Runs before the definition check, so a slot outside 0 to 7 throws even for an
			// unknown id, and the error is wrapped.
			int idx = SLOT_ORDER[slot];
			if (idk_cache.getDefinition(modelId, (byte) 102) == null)
				return;
			// Example: slot 1 maps to slots[11], and modelId 40 is stored as -2147483608. Any flag
			// already in that slot is overwritten.
			slots[idx] = modelId | ALT_FLAG;
			updateHash((byte) -61);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.t(" + ')');
		}
	}

	/**
	 * Rehashing is needed because useAlt changes both the final key byte and which AppearanceData
	 * arrays are folded in.
	 */
	public void setUseAlt(boolean useAlt) {
		this.useAlt = useAlt;
		updateHash((byte) -39);
	}

	/**
	 * Does the same as setUseAlt, but wraps RuntimeExceptions from the rehash.
	 */
	public void setAltFlag(boolean useAlt, int unused) {
		try {
			this.useAlt = useAlt;
			updateHash((byte) -60);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.a(" + ')');
		}
	}

	/**
	 * Writes an ItemLoader id directly into slots[slot], without going through SLOT_ORDER. An id
	 * of -1 empties the slot by writing 0, which carries no flag. Any other id is stored only if
	 * def_cache has a definition for it; otherwise nothing changes and no rehash happens.
	 */
	public void setSlotModelChecked(int slot, int modelId, ItemLoader def_cache, int unused) {
		try {
			if (-1 == modelId) {
				slots[slot] = 0;
				updateHash((byte) -68);
			} else {
				if (def_cache.getDefinition(modelId, -1790756284) == null)
					return;
				// 1073741824 is MODEL_FLAG, so id 25 is stored as 1073741849.
				slots[slot] = modelId | 1073741824;
				updateHash((byte) -68);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.n(" + ')');
		}
	}

	// rolling CRC-64 over all appearance inputs; the result keys the model caches
	void updateHash(byte salt) {
		try {
			long[] crcTable = ByteBuffer2.crc64Table;
			// Starting from the fixed seed makes the key depend only on the current fields, not on
			// earlier calls.
			hash = 5311878618034167523L;
			// animId contributes two bytes, bits 8 to 15 and then bits 0 to 7. Ids that differ
			// only above bit 15 produce the same key.
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((1266188413 * animId >> 8 ^ -5947727961585014475L * hash) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ 1266188413 * animId) & 255L)])
					* -5311878618034167523L;
			// Each slot feeds all four of its bytes, most significant first, so both the flag bits
			// and the full 30-bit id affect the key. A slots array of any length is accepted.
			for (int i = 0; i < slots.length; ++i) {
				hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 24) & 255L)])
						* -5311878618034167523L;
				hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 16) & 255L)])
						* -5311878618034167523L;
				hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 8) & 255L)])
						* -5311878618034167523L;
				hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i]) & 255L)])
						* -5311878618034167523L;
			}
			// Null subModels, or a null entry, adds nothing to the key. For each present entry,
			// only the two arrays that useAlt selects are folded.
			if (null != subModels) {
				for (int i = 0; i < subModels.length; ++i) {
					if (null != subModels[i]) {
						int[] ids;
						int[] ids_alt1;
						if (useAlt) {
							ids = subModels[i].altBodyModels;
							ids_alt1 = subModels[i].altIdsSecond;
						} else {
							ids = subModels[i].bodyModels;
							ids_alt1 = subModels[i].altIds;
						}
						// Each id contributes bits 8 to 15 and then bits 0 to 7. For example, ids
						// 5 and 65541 fold identically.
						if (null != ids)
							for (int j = 0; j < ids.length; ++j) {
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j] >> 8) & 255L)]) * -5311878618034167523L;
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j]) & 255L)]) * -5311878618034167523L;
							}
						if (null != ids_alt1)
							for (int j = 0; j < ids_alt1.length; ++j) {
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j] >> 8) & 255L)]) * -5311878618034167523L;
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j]) & 255L)]) * -5311878618034167523L;
							}
						// recolors and retextures are folded regardless of useAlt, also two low
						// bytes per value.
						if (null != subModels[i].recolors)
							for (int j = 0; j < subModels[i].recolors.length; ++j) {
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j] >> 8) & 255L)])
										* -5311878618034167523L;
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j]) & 255L)])
										* -5311878618034167523L;
							}
						if (null != subModels[i].retextures)
							for (int j = 0; j < subModels[i].retextures.length; ++j) {
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j] >> 8) & 255L)])
										* -5311878618034167523L;
								hash = (hash * -5947727961585014475L >>> 8
										^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j]) & 255L)])
										* -5311878618034167523L;
							}
					}
				}
			}
			// Exactly ten frameIndices are folded, each by its low byte only. A shorter array
			// throws here, and indices 3 and 259 give the same key.
			for (int i = 0; i < 10; ++i)
				hash = (hash * -5947727961585014475L >>> 8
						^ crcTable[(int) ((hash * -5947727961585014475L ^ frameIndices[i]) & 255L)]) * -5311878618034167523L;
			// useAlt goes in last as 0 or 1, so toggling it changes the key even when no
			// AppearanceData is present.
			hash = (hash * -5947727961585014475L >>> 8
					^ crcTable[(int) ((hash * -5947727961585014475L ^ (useAlt ? 1 : 0)) & 255L)]) * -5311878618034167523L;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.e(" + ')');
		}
	}

	/**
	 * Produces the animated model. It applies sequence-driven slot overrides to a local copy,
	 * gathers draw flags, reuses or builds the merged mesh in smallModelCache, and then runs part
	 * transforms and sequence frames on a derived copy. It returns null when some asset is not
	 * ready and no usable fallback is cached. RuntimeExceptions are wrapped.
	 */
	public SceneTile buildModelWithAnim(Graphics2 gfx, int drawFlags, DefinitionCache animCache, ConfigCache idk_cache,
			TextEncoder gb_cache, ItemLoader def_cache, TileSource textureCache,
			ValueResolver sequenceDefCache, SequencePlayer primarySeq, SequencePlayer secondarySeq, SequencePlayer[] gbSeqs,
			int[] partSrcIdx, int watchedFlags, boolean shared, LocDefinition ltd_type, byte unused) {
		try {
			if (-1 != npcId * 1003401793) {
				// The LocType receives the sequences and part angles but none of this instance's
				// slots, hash or caches.
				LocType gb = gb_cache.loadComponent(npcId * 1003401793, -1753903345);
				return gb.getModelWithAnim(gfx, drawFlags, animCache, textureCache, sequenceDefCache, primarySeq,
						secondarySeq, gbSeqs, partSrcIdx, watchedFlags, null, 1367839616);
			}
			int flags = drawFlags;
			// hash_val starts as the instance key and is changed only locally. The stored hash
			// therefore keeps describing the unmodified slots.
			long hash_val = hash * -5947727961585014475L;
			int[] slots = this.slots;
			int hide_type = 0;
			int hide_mode = 0;
			// the sequence may replace or clear slots, which also alters the cache key
			if (null != primarySeq) {
				ModelDefinition sd = primarySeq.getSequenceC(-709193497);
				// The override runs only when the sequence supplies a ModelDefinition whose
				// contrast or ambient, in read form, is non-negative. When both are negative, the
				// base slots are used untouched.
				if (null != sd && (sd.contrast * -13417189 >= 0 || sd.ambient * -2124856425 >= 0)) {
					// Working on a copy limits the override to this call. Writing to this.slots
					// would leave hash out of step with the slot values.
					slots = new int[this.slots.length];
					for (int i = 0; i < slots.length; ++i)
						slots[i] = this.slots[i];
					// ltd_type must be non-null once the override applies. rotation names the slot
					// to replace, and offsets lists the slots blanked with it. A rotation of -1
					// disables the contrast override.
					if (-13417189 * sd.contrast >= 0 && -1363690311 * ltd_type.rotation != -1) {
						hide_type = 1;
						// A contrast of 65535 empties the target instead of naming an id, and it
						// flips all 32 upper bits of the key so that the blanked appearance is
						// cached apart from the base one.
						if (-13417189 * sd.contrast == 65535) {
							slots[-1363690311 * ltd_type.rotation] = 0;
							for (int j = 0; j < ltd_type.offsets.length; ++j)
								slots[ltd_type.offsets[j]] = 0;
							hash_val ^= -4294967296L;
						} else {
							// Any other contrast value becomes an ItemLoader id in the
							// rotation slot. Example: contrast 300 gives slot value 1073742124,
							// which is XORed into the upper half of the key.
							slots[-1363690311 * ltd_type.rotation] = -13417189 * sd.contrast | 1073741824;
							for (int j = 0; j < ltd_type.offsets.length; ++j)
								slots[ltd_type.offsets[j]] = 0;
							hash_val ^= (long) slots[-1363690311 * ltd_type.rotation] << 32;
						}
					}
					// Works like the contrast override but on the speed slot and the colors list,
					// and it changes only the lower half of the key.
					if (sd.ambient * -2124856425 >= 0 && -1573166031 * ltd_type.speed != -1) {
						hide_mode = 1;
						if (65535 == -2124856425 * sd.ambient) {
							slots[-1573166031 * ltd_type.speed] = 0;
							for (int j = 0; j < ltd_type.colors.length; ++j)
								slots[ltd_type.colors[j]] = 0;
							// Flips the lower 32 bits. For example, a key of 5 becomes 4294967290.
							hash_val ^= 4294967295L;
						} else {
							slots[-1573166031 * ltd_type.speed] = sd.ambient * -2124856425 | 1073741824;
							for (int j = 0; j < ltd_type.colors.length; ++j)
								slots[ltd_type.colors[j]] = 0;
							// The value is ambient | MODEL_FLAG. Because ambient is non-negative,
							// sign extension adds nothing, and only the lower half of the key
							// changes.
							hash_val ^= slots[-1573166031 * ltd_type.speed];
						}
					}
				}
			}
			int geoFlags = 0;
			// Every non-null extra sequence ORs its flags into the request. geoFlags records that
			// some sequence will later act on the model, which prevents the early return after
			// derive.
			int extras_count = gbSeqs != null ? gbSeqs.length : 0;
			for (int i = 0; i < extras_count; ++i) {
				if (null != gbSeqs[i]) {
					flags |= gbSeqs[i].getFlags(1751969069);
					geoFlags = 1;
				}
			}
			if (primarySeq != null) {
				flags |= primarySeq.getFlags(731692420);
				geoFlags = 1;
			}
			if (secondarySeq != null) {
				flags |= secondarySeq.getFlags(245860452);
				geoFlags = 1;
			}
			int transformFlags = 0;
			// Any part with a source angle other than -1 adds flag 32 to the request and turns on
			// the per-part rotation stage.
			if (null != partSrcIdx)
				for (int i = 0; i < partSrcIdx.length; ++i)
					if (partSrcIdx[i] != -1) {
						flags |= 32;
						transformFlags = 1;
					}
			SceneTile render = null;
			// The lock covers only the lookup. Building happens outside it, so two threads may
			// build the same key and both put it.
			synchronized (smallModelCache) {
				render = (SceneTile) smallModelCache.lookup(hash_val);
			}
			DefinitionEntry ltd = null;
			// ltd provides per-slot adjustments during the build and transforms afterwards. It is
			// fetched even on a cache hit, because the transform stage still needs it.
			if (animId * 1266188413 != -1)
				ltd = animCache.getDefinition(animId * 1266188413, -1843971233);
			// An existing model is rebuilt when gfx.isStale reports that its flags cannot serve
			// the request. mergeFlags then combines the old and new flags, so the replacement can
			// serve both.
			if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
				if (render != null)
					flags = gfx.mergeFlags(flags, render.getFlagKey());
				int shader_flags = flags;
				int missing_asset = 0;
				// This first pass only checks readiness, so a model is never built from a partly
				// loaded appearance.
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					int hidden = 0;
					// A slot is hidden when it is the override target or one of the slots blanked
					// with it. A hidden ItemLoader slot is checked without its AppearanceData.
					if (hide_type != 0) {
						if (s_idx != -1363690311 * ltd_type.rotation) {
							for (int j = 0; j < ltd_type.offsets.length; ++j) {
								if (s_idx == ltd_type.offsets[j]) {
									hidden = 1;
									break;
								}
							}
						} else
							hidden = 1;
					}
					if (hide_mode != 0) {
						if (-1573166031 * ltd_type.speed != s_idx) {
							for (int j = 0; j < ltd_type.colors.length; ++j) {
								if (ltd_type.colors[j] == s_idx) {
									hidden = 1;
									break;
								}
							}
						} else
							hidden = 1;
					}
					// The MODEL_FLAG test comes first, so the ALT_FLAG branch runs only for values
					// without MODEL_FLAG. A zero slot passes both tests untouched.
					if (0 != (slot_val & 1073741824)) {
						if (hidden == 0 && null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						if (!def_cache.getDefinition(slot_val & MODEL_MASK, -606725402)
								.isReadyA(useAlt, sub, (byte) 25))
							missing_asset = 1;
					} else if ((slot_val & ALT_FLAG) != 0
							&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 4).isReady(-1574833844))
						missing_asset = 1;
				}
				// When an asset is missing, the model last stored with shared set is returned if
				// it is still cached and its flags fit. Otherwise the method returns null and
				// builds nothing.
				if (missing_asset != 0) {
					if (cachedKey * -9028990953997334755L != -1L)
						synchronized (smallModelCache) {
							render = (SceneTile) smallModelCache
									.lookup(cachedKey * -9028990953997334755L);
						}
					if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0)
						return null;
				} else {
					// Parts stay at their slot index and leave null gaps, because ltd.adjustments
					// is indexed by slot.
					MeshPart[] sc3m_parts = new MeshPart[slots.length];
					for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
						int slot_val = slots[s_idx];
						AppearanceData sub = null;
						int hidden = 0;
						// In this pass, AppearanceData is dropped only for slot 5 under hide_type
						// and slot 3 under hide_mode, rather than by the ltd_type lists the
						// readiness pass used.
						if (s_idx == 5 && hide_type != 0 || 3 == s_idx && hide_mode != 0)
							hidden = 1;
						if ((slot_val & 1073741824) != 0) {
							if (hidden == 0 && null != subModels && null != subModels[s_idx])
								sub = subModels[s_idx];
							MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -1298176308)
									.getCombinedModelE(useAlt, sub, (byte) -2);
							if (null != sc3m_model)
								sc3m_parts[s_idx] = sc3m_model;
						} else if ((slot_val & ALT_FLAG) != 0) {
							MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 3).getMesh(1943296211);
							if (null != idk_model)
								sc3m_parts[s_idx] = idk_model;
						}
					}
					// Each adjustment row holds translation x, y, z and then scale x, y, z, with
					// the scale shifted left by 3. For example, {0, 10, 0, 16, 16, 16} scales by
					// 128 on each axis and then moves 10 on y. Scaling runs before translation,
					// and all-zero groups are skipped. adjustments must not be longer than slots.
					if (null != ltd && null != ltd.adjustments)
						for (int s_idx = 0; s_idx < ltd.adjustments.length; ++s_idx)
							if (sc3m_parts[s_idx] != null) {
								int tx = 0;
								int ty = 0;
								int tz = 0;
								int sx = 0;
								int sy = 0;
								int sz = 0;
								if (null != ltd.adjustments[s_idx]) {
									tx = ltd.adjustments[s_idx][0];
									ty = ltd.adjustments[s_idx][1];
									tz = ltd.adjustments[s_idx][2];
									sx = ltd.adjustments[s_idx][3] << 3;
									sy = ltd.adjustments[s_idx][4] << 3;
									sz = ltd.adjustments[s_idx][5] << 3;
								}
								if (0 != sx || sy != 0 || 0 != sz)
									sc3m_parts[s_idx].scale(sx, sy, sz);
								if (0 != tx || 0 != ty || 0 != tz)
									sc3m_parts[s_idx].translate(tx, ty, tz);
							}
					// Passing the full array length keeps the null gaps left by empty slots.
					MeshPart merged = new MeshPart(sc3m_parts, sc3m_parts.length);
					// 16384 is added to every request. cycleKey in read form, 64 and 850 are
					// passed on to gfx unchanged.
					render = gfx.createModel(merged, shader_flags | 16384, AnimFrameSet.cycleKey * -1504177899, 64, 850);
					// For each of the ten channels, a replacement colour is used only when the
					// channel's frame index falls inside that table row. For example,
					// frameIndices[2] of 3 with a row of length 5 uses entry 3, while an index of
					// 5 skips that colour.
					for (int ch = 0; ch < 10; ++ch) {
						for (int k = 0; k < recolorSource[ch].length; ++k)
							if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
								render.recolor(recolorSource[ch][k],
										CachePersistence.frameTable[ch][k][frameIndices[ch]]);
					}
					// finishBuild runs after all recolours and before the model can be stored or
					// derived.
					render.finishBuild();
					// Only shared builds enter the cache and become this instance's fallback. An
					// unshared build serves this call alone.
					if (shared) {
						render.setFlags(flags);
						synchronized (smallModelCache) {
							smallModelCache.put(render, hash_val);
						}
						cachedKey = 6434218927038985013L * hash_val;
					}
				}
			}
			// The transforms below act on view, not on render as held in the cache.
			SceneTile view = render.derive((byte) 4, flags, true);
			// With no sequence and no part angle, the derived copy needs no further work.
			if (geoFlags == 0 && transformFlags == 0)
				return view;
			ModelTransform2[] xforms = null;
			if (null != ltd)
				xforms = ltd.getTransforms(-609372887);
			// Base part transforms are applied with true before the extra sequences run, and again
			// with false after the part rotations. xforms needs at least partSrcIdx.length
			// entries.
			if (transformFlags != 0 && null != xforms) {
				for (int i = 0; i < partSrcIdx.length; ++i)
					if (null != xforms[i])
						view.applyTransform(xforms[i], 1 << i, true);
			}
			int idx = 0;
			int mask = 1;
			// Extra sequence i renders with mask 1 << i, so each acts on its own part bit. A null
			// entry still advances the mask.
			for (; idx < extras_count; ++idx) {
				if (null != gbSeqs[idx])
					gbSeqs[idx].renderFrame(view, 0, mask, (byte) -16);
				mask <<= 1;
			}
			if (transformFlags != 0) {
				int i = 0;
				for (; i < partSrcIdx.length; ++i) {
					if (partSrcIdx[i] != -1) {
						// The angle is the difference wrapped into 0 to 16383. For example,
						// partSrcIdx 100 with watchedFlags 16000 gives -15900 & 16383 = 484, which
						// becomes a rotation about the y axis.
						int det = partSrcIdx[i] - watchedFlags & 16383;
						ModelTransform2 add = new ModelTransform2();
						add.setRotation(0.0f, 1.0f, 0.0f, TrigTables.toRadians(det));
						view.applyTransform(add, 1 << i, false);
					}
				}
			}
			if (transformFlags != 0 && null != xforms) {
				int i = 0;
				for (; i < partSrcIdx.length; ++i)
					if (null != xforms[i])
						view.applyTransform(xforms[i], 1 << i, false);
			}
			// When both sequences are present, ChannelMode.blend combines them; when only one is
			// present, it renders alone.
			if (null != primarySeq && null != secondarySeq)
				ChannelMode.blend(view, primarySeq, secondarySeq, (byte) -92);
			else if (null != primarySeq)
				primarySeq.renderOverlay(view, 0, -659254108);
			else if (null != secondarySeq)
				secondarySeq.renderOverlay(view, 0, -659254108);
			return view;
		} catch (RuntimeException t) {
			throw SegmentState.wrapException(t, "uq.y(" + ')');
		}
	}

	/**
	 * Builds the plainer model from slots through largeModelCache. There are no overrides, hiding
	 * or part transforms, and there is no fallback. It returns null while any asset is not ready,
	 * and an npcId set with a value other than -1 delegates to LocType.buildModelLite.
	 */
	public SceneTile buildModelVariant(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, TextEncoder gb_cache,
			ItemLoader def_cache, TileSource textureCache, ValueResolver sequenceDefCache,
			SequencePlayer primarySeq, short unused) {
		try {
			if (-1 != npcId * 1003401793) {
				LocType gb = gb_cache.loadComponent(npcId * 1003401793, -1980815652);
				return gb.buildModelLite(gfx, drawFlags, textureCache, sequenceDefCache, primarySeq, null, 761229136);
			}
			// Only the one sequence adds its flags to the request.
			int flags = null != primarySeq ? primarySeq.getFlags(-1405277688) | drawFlags : drawFlags;
			SceneTile render = null;
			synchronized (largeModelCache) {
				render = (SceneTile) largeModelCache.lookup(-5947727961585014475L * hash);
			}
			if (render == null || gfx.isStale(render.getFlagKey(), flags) != 0) {
				if (null != render)
					flags = gfx.mergeFlags(flags, render.getFlagKey());
				int shader_flags = flags;
				int missing_asset = 0;
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					if ((slot_val & 1073741824) != 0) {
						if (null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						// Readiness here uses isReadyD and isModelLoaded, which are different
						// checks from those in the animated builds, and every AppearanceData is
						// passed through unhidden.
						if (!def_cache.getDefinition(slot_val & MODEL_MASK, -644154420).isReadyD(useAlt, sub, -1947486070))
							missing_asset = 1;
					} else if ((slot_val & ALT_FLAG) != 0
							&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 33).isModelLoaded(2085627274))
						missing_asset = 1;
				}
				// With no cachedKey fallback, a single missing asset makes the whole call return
				// null.
				if (missing_asset != 0)
					return null;
				// Non-null meshes are packed to the front and counted by part_count, so empty
				// slots leave no gaps.
				MeshPart[] parts = new MeshPart[slots.length];
				int part_count = 0;
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					if ((slot_val & 1073741824) != 0) {
						if (null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -1283691867)
								.getSimpleModelA(useAlt, sub, -1792514668);
						if (null != sc3m_model)
							parts[part_count++] = sc3m_model;
					} else if ((slot_val & ALT_FLAG) != 0) {
						MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 26).getMeshAlt(-270598216);
						if (null != idk_model)
							parts[part_count++] = idk_model;
					}
				}
				MeshPart merged = new MeshPart(parts, part_count);
				// Uses 768 where the animated builds pass 850. The model is stored without
				// finishBuild, and every fresh build is cached.
				render = gfx.createModel(merged, shader_flags | 16384, -1504177899 * cycleKey, 64, 768);
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.setFlags(flags);
				synchronized (largeModelCache) {
					largeModelCache.put(render, hash * -5947727961585014475L);
				}
			}
			// Without a sequence, the cached or freshly stored model itself is returned, not a
			// derived copy.
			if (null == primarySeq)
				return render;
			SceneTile view = render.derive((byte) 4, flags, true);
			primarySeq.renderOverlay(view, 0, -659254108);
			return view;
		} catch (RuntimeException t) {
			throw SegmentState.wrapException(t, "uq.b(" + ')');
		}
	}

	/**
	 * Builds a model from three ConfigCache ids alone, without using slots or hash, and caches it
	 * in largeModelCache under a key packed from those ids. It returns null until all three models
	 * are loaded.
	 */
	public SceneTile buildModelFromParts(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, SourceFactory2 vorbis_cache,
			SequencePlayer primarySeq, int idk1, int idk2, int idk3, short unused) {
		try {
			int flags = null != primarySeq ? primarySeq.getFlags(370408513) | drawFlags : drawFlags;
			// Packs idk3 into the upper half and idk2 and idk1 into the lower. For example, ids 5,
			// 3 and 2 give 8590131205. idk1 and idk2 are expected to fit in 16 bits, since a
			// larger idk1 would share bits with idk2.
			long hash_val = (long) idk3 << 32 | idk2 << 16 | idk1;
			SceneTile render = null;
			synchronized (largeModelCache) {
				render = (SceneTile) largeModelCache.lookup(hash_val);
			}
			if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
				if (null != render)
					flags = gfx.mergeFlags(flags, render.getFlagKey());
				int shader_flags = flags;
				MeshPart[] parts = new MeshPart[3];
				int part_count = 0;
				// The checks short-circuit, so once idk1 fails, idk2 and idk3 are never queried.
				if (!idk_cache.getDefinition(idk1, (byte) 74).isModelLoaded(1944068792)
						|| !idk_cache.getDefinition(idk2, (byte) 124).isModelLoaded(2029305869)
						|| !idk_cache.getDefinition(idk3, (byte) 58).isModelLoaded(2043944482))
					return null;
				// A loaded definition may still return a null mesh, which is skipped and not
				// counted.
				MeshPart idk_model = idk_cache.getDefinition(idk1, (byte) 115).getMeshAlt(1083040377);
				if (idk_model != null)
					parts[part_count++] = idk_model;
				idk_model = idk_cache.getDefinition(idk2, (byte) 114).getMeshAlt(-1625472704);
				if (null != idk_model)
					parts[part_count++] = idk_model;
				idk_model = idk_cache.getDefinition(idk3, (byte) 45).getMeshAlt(-1047192340);
				if (null != idk_model)
					parts[part_count++] = idk_model;
				MeshPart merged = new MeshPart(parts, part_count);
				render = gfx.createModel(merged, shader_flags | 16384, -1504177899 * cycleKey, 64, 768);
				// Recolouring uses this instance's frameIndices and recolorSource, just as the
				// slot builds do.
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.setFlags(flags);
				synchronized (largeModelCache) {
					largeModelCache.put(render, hash_val);
				}
			}
			if (null == primarySeq)
				return render;
			SceneTile view = render.derive((byte) 4, flags, true);
			primarySeq.renderOverlay(view, 0, -659254108);
			return view;
		} catch (RuntimeException t) {
			throw SegmentState.wrapException(t, "uq.k(" + ')');
		}
	}

	/**
	 * Performs the same steps as buildModelWithAnim in the same order, but without the try block,
	 * so RuntimeExceptions reach the caller unwrapped.
	 */
	public SceneTile buildModelAnimA(Graphics2 gfx, int drawFlags, DefinitionCache animCache, ConfigCache idk_cache,
			TextEncoder gb_cache, ItemLoader def_cache, TileSource textureCache,
			ValueResolver sequenceDefCache, SequencePlayer primarySeq, SequencePlayer secondarySeq, SequencePlayer[] gbSeqs,
			int[] partSrcIdx, int watchedFlags, boolean shared, LocDefinition ltd_type) {
		if (-1 != npcId * 1003401793) {
			LocType gb = gb_cache.loadComponent(npcId * 1003401793, 793353275);
			return gb.getModelWithAnim(gfx, drawFlags, animCache, textureCache, sequenceDefCache, primarySeq,
					secondarySeq, gbSeqs, partSrcIdx, watchedFlags, null, 968005017);
		}
		int flags = drawFlags;
		// This local key can pick up sequence XORs below, while the stored hash stays as the
		// setters left it.
		long hash_val = hash * -5947727961585014475L;
		int[] slots = this.slots;
		int hide_type = 0;
		int hide_mode = 0;
		if (null != primarySeq) {
			ModelDefinition sd = primarySeq.getSequenceC(-709193497);
			if (null != sd && (sd.contrast * -13417189 >= 0 || sd.ambient * -2124856425 >= 0)) {
				// The copy keeps the sequence's slot changes out of this.slots.
				slots = new int[this.slots.length];
				for (int i = 0; i < slots.length; ++i)
					slots[i] = this.slots[i];
				if (-13417189 * sd.contrast >= 0 && -1363690311 * ltd_type.rotation != -1) {
					hide_type = 1;
					if (-13417189 * sd.contrast == 65535) {
						slots[-1363690311 * ltd_type.rotation] = 0;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= -4294967296L;
					} else {
						// Example: contrast 300 stores 1073742124 in the rotation slot, and (long)
						// 1073742124 << 32 is XORed into the key.
						slots[-1363690311 * ltd_type.rotation] = -13417189 * sd.contrast | 1073741824;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= (long) slots[-1363690311 * ltd_type.rotation] << 32;
					}
				}
				if (sd.ambient * -2124856425 >= 0 && -1573166031 * ltd_type.speed != -1) {
					hide_mode = 1;
					if (65535 == -2124856425 * sd.ambient) {
						slots[-1573166031 * ltd_type.speed] = 0;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= 4294967295L;
					} else {
						slots[-1573166031 * ltd_type.speed] = sd.ambient * -2124856425 | 1073741824;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= slots[-1573166031 * ltd_type.speed];
					}
				}
			}
		}
		int geoFlags = 0;
		// A null gbSeqs counts as zero extra sequences, which also skips the mask loop later.
		int extras_count = gbSeqs != null ? gbSeqs.length : 0;
		for (int i = 0; i < extras_count; ++i) {
			if (null != gbSeqs[i]) {
				flags |= gbSeqs[i].getFlags(-1580085380);
				geoFlags = 1;
			}
		}
		if (primarySeq != null) {
			flags |= primarySeq.getFlags(-930869008);
			geoFlags = 1;
		}
		if (secondarySeq != null) {
			flags |= secondarySeq.getFlags(-1105886419);
			geoFlags = 1;
		}
		int transformFlags = 0;
		if (null != partSrcIdx)
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (partSrcIdx[i] != -1) {
					flags |= 32;
					transformFlags = 1;
				}
		SceneTile render = null;
		synchronized (smallModelCache) {
			render = (SceneTile) smallModelCache.lookup(hash_val);
		}
		DefinitionEntry ltd = null;
		if (animId * 1266188413 != -1)
			ltd = animCache.getDefinition(animId * 1266188413, -1482824348);
		// A hit whose flags still fit skips the whole build and goes straight to derive.
		if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (render != null)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				int hidden = 0;
				if (hide_type != 0) {
					if (s_idx != -1363690311 * ltd_type.rotation) {
						for (int j = 0; j < ltd_type.offsets.length; ++j) {
							if (s_idx == ltd_type.offsets[j]) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (hide_mode != 0) {
					if (-1573166031 * ltd_type.speed != s_idx) {
						for (int j = 0; j < ltd_type.colors.length; ++j) {
							if (ltd_type.colors[j] == s_idx) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (0 != (slot_val & 1073741824)) {
					if (hidden == 0 && null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -832209574)
							.isReadyA(useAlt, sub, (byte) 34))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 74).isReady(-405799569))
					missing_asset = 1;
			}
			// This falls back only to a model stored earlier with shared set; any other state
			// returns null.
			if (missing_asset != 0) {
				if (cachedKey * -9028990953997334755L != -1L)
					synchronized (smallModelCache) {
						render = (SceneTile) smallModelCache
								.lookup(cachedKey * -9028990953997334755L);
					}
				if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0)
					return null;
			} else {
				// In this array, slot index equals part index, which the adjustment loop relies
				// on.
				MeshPart[] sc3m_parts = new MeshPart[slots.length];
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					int hidden = 0;
					if (s_idx == 5 && hide_type != 0 || 3 == s_idx && hide_mode != 0)
						hidden = 1;
					if ((slot_val & 1073741824) != 0) {
						if (hidden == 0 && null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -1618551626)
								.getCombinedModelE(useAlt, sub, (byte) -125);
						if (null != sc3m_model)
							sc3m_parts[s_idx] = sc3m_model;
					} else if ((slot_val & ALT_FLAG) != 0) {
						MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 61).getMesh(1943296211);
						if (null != idk_model)
							sc3m_parts[s_idx] = idk_model;
					}
				}
				if (null != ltd && null != ltd.adjustments)
					for (int s_idx = 0; s_idx < ltd.adjustments.length; ++s_idx)
						if (sc3m_parts[s_idx] != null) {
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;
							if (null != ltd.adjustments[s_idx]) {
								tx = ltd.adjustments[s_idx][0];
								ty = ltd.adjustments[s_idx][1];
								tz = ltd.adjustments[s_idx][2];
								sx = ltd.adjustments[s_idx][3] << 3;
								sy = ltd.adjustments[s_idx][4] << 3;
								sz = ltd.adjustments[s_idx][5] << 3;
							}
							if (0 != sx || sy != 0 || 0 != sz)
								sc3m_parts[s_idx].scale(sx, sy, sz);
							if (0 != tx || 0 != ty || 0 != tz)
								sc3m_parts[s_idx].translate(tx, ty, tz);
						}
				MeshPart merged = new MeshPart(sc3m_parts, sc3m_parts.length);
				// Everything passed to createModel except the merged mesh comes from flags or
				// static state, so identical inputs yield the same model parameters.
				render = gfx.createModel(merged, shader_flags | 16384, AnimFrameSet.cycleKey * -1504177899, 64, 850);
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.finishBuild();
				// Setting flags before the put lets later isStale checks compare against the
				// merged request.
				if (shared) {
					render.setFlags(flags);
					synchronized (smallModelCache) {
						smallModelCache.put(render, hash_val);
					}
					cachedKey = 6434218927038985013L * hash_val;
				}
			}
		}
		// derive runs for cache hits and fresh builds alike.
		SceneTile view = render.derive((byte) 4, flags, true);
		if (geoFlags == 0 && transformFlags == 0)
			return view;
		ModelTransform2[] xforms = null;
		if (null != ltd)
			xforms = ltd.getTransforms(-609372887);
		if (transformFlags != 0 && null != xforms) {
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, true);
		}
		int idx = 0;
		int mask = 1;
		for (; idx < extras_count; ++idx) {
			if (null != gbSeqs[idx])
				gbSeqs[idx].renderFrame(view, 0, mask, (byte) -30);
			mask <<= 1;
		}
		if (transformFlags != 0) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i) {
				if (partSrcIdx[i] != -1) {
					// Subtracting watchedFlags before the mask keeps negative differences in
					// range, since & 16383 also wraps values below zero.
					int det = partSrcIdx[i] - watchedFlags & 16383;
					ModelTransform2 add = new ModelTransform2();
					add.setRotation(0.0f, 1.0f, 0.0f, TrigTables.toRadians(det));
					view.applyTransform(add, 1 << i, false);
				}
			}
		}
		if (transformFlags != 0 && null != xforms) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, false);
		}
		// Sequence output is applied after all part transforms, so it works on the rotated parts.
		if (null != primarySeq && null != secondarySeq)
			ChannelMode.blend(view, primarySeq, secondarySeq, (byte) -39);
		else if (null != primarySeq)
			primarySeq.renderOverlay(view, 0, -659254108);
		else if (null != secondarySeq)
			secondarySeq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Sets one channel's frame index and rehashes. An index outside frameIndices throws, and the
	 * error is wrapped.
	 */
	public void setFrameIndex(int slot, int frame, int unused) {
		try {
			frameIndices[slot] = frame;
			updateHash((byte) -76);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "uq.h(" + ')');
		}
	}

	/**
	 * Does the same as the seven-argument setModelData, but without wrapping exceptions.
	 */
	public void setModelDataQuiet(int animId, int[] slots, AppearanceData[] subModels, int[] frameIndices, boolean useAlt, int variant) {
		if (this.animId * 1266188413 != animId)
			this.animId = animId * -258672427;
		this.slots = slots;
		this.subModels = subModels;
		this.frameIndices = frameIndices;
		this.useAlt = useAlt;
		this.npcId = variant * 602561985;
		updateHash((byte) -17);
	}

	/**
	 * Does the same as setSlotModel, but without wrapping. When the definition is null, the slot
	 * and hash stay as they were.
	 */
	public void setSlotModelB(int slot, int modelId, ConfigCache idk_cache) {
		int idx = SLOT_ORDER[slot];
		if (idk_cache.getDefinition(modelId, (byte) 56) == null)
			return;
		slots[idx] = modelId | ALT_FLAG;
		updateHash((byte) -18);
	}

	/**
	 * Puts an ALT_FLAG id through SLOT_ORDER, as setSlotModelB does.
	 */
	public void setSlotModelC(int slot, int modelId, ConfigCache idk_cache) {
		int idx = SLOT_ORDER[slot];
		if (idk_cache.getDefinition(modelId, (byte) 18) == null)
			return;
		slots[idx] = modelId | ALT_FLAG;
		updateHash((byte) -50);
	}

	/**
	 * Behaves the same as setSlotModelB and setSlotModelC.
	 */
	public void setSlotModelD(int slot, int modelId, ConfigCache idk_cache) {
		int idx = SLOT_ORDER[slot];
		if (idk_cache.getDefinition(modelId, (byte) 100) == null)
			return;
		slots[idx] = modelId | ALT_FLAG;
		updateHash((byte) -75);
	}

	/**
	 * Writes frameIndices[slot] and rehashes, like setFrameIndex but without wrapping.
	 */
	public void setOffset(int slot, int frame) {
		frameIndices[slot] = frame;
		updateHash((byte) -24);
	}

	/**
	 * Does the same as setOffset.
	 */
	public void setFrame(int slot, int frame) {
		frameIndices[slot] = frame;
		updateHash((byte) -92);
	}

	/**
	 * Computes the same key as updateHash, step for step, without the exception wrapping.
	 */
	void refreshHash() {
		long[] crcTable = ByteBuffer2.crc64Table;
		hash = 5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((1266188413 * animId >> 8 ^ -5947727961585014475L * hash) & 255L)])
				* -5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ 1266188413 * animId) & 255L)])
				* -5311878618034167523L;
		for (int i = 0; i < slots.length; ++i) {
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 24) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 16) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 8) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i]) & 255L)])
					* -5311878618034167523L;
		}
		// AppearanceData folding follows updateHash exactly; any change to one copy must be made
		// in the others, or equal appearances would get different keys depending on the setter
		// used.
		if (null != subModels) {
			for (int i = 0; i < subModels.length; ++i) {
				if (null != subModels[i]) {
					int[] ids;
					int[] ids_alt1;
					if (useAlt) {
						ids = subModels[i].altBodyModels;
						ids_alt1 = subModels[i].altIdsSecond;
					} else {
						ids = subModels[i].bodyModels;
						ids_alt1 = subModels[i].altIds;
					}
					if (null != ids)
						for (int j = 0; j < ids.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j] >> 8) & 255L)]) * -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j]) & 255L)]) * -5311878618034167523L;
						}
					if (null != ids_alt1)
						for (int j = 0; j < ids_alt1.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j] >> 8) & 255L)]) * -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j]) & 255L)]) * -5311878618034167523L;
						}
					if (null != subModels[i].recolors)
						for (int j = 0; j < subModels[i].recolors.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j] >> 8) & 255L)])
									* -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j]) & 255L)])
									* -5311878618034167523L;
						}
					if (null != subModels[i].retextures)
						for (int j = 0; j < subModels[i].retextures.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j] >> 8) & 255L)])
									* -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j]) & 255L)])
									* -5311878618034167523L;
						}
				}
			}
		}
		// As in updateHash, this requires at least ten frameIndices.
		for (int i = 0; i < 10; ++i)
			hash = (hash * -5947727961585014475L >>> 8
					^ crcTable[(int) ((hash * -5947727961585014475L ^ frameIndices[i]) & 255L)]) * -5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8
				^ crcTable[(int) ((hash * -5947727961585014475L ^ (useAlt ? 1 : 0)) & 255L)]) * -5311878618034167523L;
	}

	/**
	 * Rehashes so that the useAlt byte and the selected AppearanceData arrays reach the key.
	 */
	public void setAlt(boolean useAlt) {
		this.useAlt = useAlt;
		updateHash((byte) -42);
	}

	/**
	 * Stores the new cycle scaled and then purges both tables, since their models were created
	 * with the old cycleKey. The two locks are taken one after the other, never together.
	 */
	public static void setCycle(int cycle) {
		AnimFrameSet.cycleKey = 2133046845 * cycle;
		synchronized (largeModelCache) {
			largeModelCache.purgeTable(-220811456);
		}
		synchronized (smallModelCache) {
			smallModelCache.purgeTable(-1039754790);
		}
	}

	/**
	 * Does the same as setSlotModelChecked without wrapping. -1 clears the slot, and an id without
	 * a definition leaves everything unchanged.
	 */
	public void setSlotModelQuiet(int slot, int modelId, ItemLoader def_cache) {
		if (-1 == modelId) {
			slots[slot] = 0;
			updateHash((byte) -106);
		} else {
			if (def_cache.getDefinition(modelId, -627757737) == null)
				return;
			slots[slot] = modelId | 1073741824;
			updateHash((byte) -106);
		}
	}

	/**
	 * Purges both tables, taking each lock in turn and never nesting them.
	 */
	public static void clearCaches() {
		synchronized (smallModelCache) {
			smallModelCache.purgeTable(595644436);
		}
		synchronized (largeModelCache) {
			largeModelCache.purgeTable(-635089821);
		}
	}

	/**
	 * Ages both tables by maxAge under their own locks, small cache first.
	 */
	public static void expireCaches(int maxAge) {
		synchronized (smallModelCache) {
			smallModelCache.expireAged(maxAge, (byte) 94);
		}
		synchronized (largeModelCache) {
			largeModelCache.expireAged(maxAge, (byte) 127);
		}
	}

	/**
	 * Performs the same build as buildModelWithAnim without the try block; RuntimeExceptions are
	 * not wrapped.
	 */
	public SceneTile buildModelAnimB(Graphics2 gfx, int drawFlags, DefinitionCache animCache, ConfigCache idk_cache,
			TextEncoder gb_cache, ItemLoader def_cache, TileSource textureCache,
			ValueResolver sequenceDefCache, SequencePlayer primarySeq, SequencePlayer secondarySeq, SequencePlayer[] gbSeqs,
			int[] partSrcIdx, int watchedFlags, boolean shared, LocDefinition ltd_type) {
		if (-1 != npcId * 1003401793) {
			LocType gb = gb_cache.loadComponent(npcId * 1003401793, 1091239528);
			return gb.getModelWithAnim(gfx, drawFlags, animCache, textureCache, sequenceDefCache, primarySeq,
					secondarySeq, gbSeqs, partSrcIdx, watchedFlags, null, -669606788);
		}
		int flags = drawFlags;
		// The key used for lookup, put and cachedKey is this local value, which may include the
		// sequence XORs.
		long hash_val = hash * -5947727961585014475L;
		int[] slots = this.slots;
		int hide_type = 0;
		int hide_mode = 0;
		if (null != primarySeq) {
			ModelDefinition sd = primarySeq.getSequenceC(-709193497);
			if (null != sd && (sd.contrast * -13417189 >= 0 || sd.ambient * -2124856425 >= 0)) {
				slots = new int[this.slots.length];
				for (int i = 0; i < slots.length; ++i)
					slots[i] = this.slots[i];
				if (-13417189 * sd.contrast >= 0 && -1363690311 * ltd_type.rotation != -1) {
					hide_type = 1;
					if (-13417189 * sd.contrast == 65535) {
						slots[-1363690311 * ltd_type.rotation] = 0;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						// -4294967296L has all upper 32 bits set, so this XOR flips exactly the
						// upper half of the key.
						hash_val ^= -4294967296L;
					} else {
						slots[-1363690311 * ltd_type.rotation] = -13417189 * sd.contrast | 1073741824;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= (long) slots[-1363690311 * ltd_type.rotation] << 32;
					}
				}
				if (sd.ambient * -2124856425 >= 0 && -1573166031 * ltd_type.speed != -1) {
					hide_mode = 1;
					if (65535 == -2124856425 * sd.ambient) {
						slots[-1573166031 * ltd_type.speed] = 0;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= 4294967295L;
					} else {
						slots[-1573166031 * ltd_type.speed] = sd.ambient * -2124856425 | 1073741824;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= slots[-1573166031 * ltd_type.speed];
					}
				}
			}
		}
		int geoFlags = 0;
		// The count is read once here and reused by the mask loop, keeping flag gathering and
		// rendering over the same entries.
		int extras_count = gbSeqs != null ? gbSeqs.length : 0;
		for (int i = 0; i < extras_count; ++i) {
			if (null != gbSeqs[i]) {
				flags |= gbSeqs[i].getFlags(1459372820);
				geoFlags = 1;
			}
		}
		if (primarySeq != null) {
			flags |= primarySeq.getFlags(1903931494);
			geoFlags = 1;
		}
		if (secondarySeq != null) {
			flags |= secondarySeq.getFlags(-2064484847);
			geoFlags = 1;
		}
		int transformFlags = 0;
		if (null != partSrcIdx)
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (partSrcIdx[i] != -1) {
					flags |= 32;
					transformFlags = 1;
				}
		SceneTile render = null;
		synchronized (smallModelCache) {
			render = (SceneTile) smallModelCache.lookup(hash_val);
		}
		DefinitionEntry ltd = null;
		if (animId * 1266188413 != -1)
			ltd = animCache.getDefinition(animId * 1266188413, -1970890210);
		// A rebuilt model carries the merged flags of the old and new requests.
		if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (render != null)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				int hidden = 0;
				if (hide_type != 0) {
					if (s_idx != -1363690311 * ltd_type.rotation) {
						for (int j = 0; j < ltd_type.offsets.length; ++j) {
							if (s_idx == ltd_type.offsets[j]) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (hide_mode != 0) {
					if (-1573166031 * ltd_type.speed != s_idx) {
						for (int j = 0; j < ltd_type.colors.length; ++j) {
							if (ltd_type.colors[j] == s_idx) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (0 != (slot_val & 1073741824)) {
					if (hidden == 0 && null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -859043080)
							.isReadyA(useAlt, sub, (byte) -13))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 54).isReady(1484444069))
					missing_asset = 1;
			}
			// null is returned only when neither the current key nor the fallback yields a model
			// with fitting flags.
			if (missing_asset != 0) {
				if (cachedKey * -9028990953997334755L != -1L)
					synchronized (smallModelCache) {
						render = (SceneTile) smallModelCache
								.lookup(cachedKey * -9028990953997334755L);
					}
				if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0)
					return null;
			} else {
				MeshPart[] sc3m_parts = new MeshPart[slots.length];
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					int hidden = 0;
					// This hiding rule looks at slot numbers 5 and 3 only.
					if (s_idx == 5 && hide_type != 0 || 3 == s_idx && hide_mode != 0)
						hidden = 1;
					if ((slot_val & 1073741824) != 0) {
						if (hidden == 0 && null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -643091266).getCombinedModelE(useAlt, sub,
								(byte) -7);
						if (null != sc3m_model)
							sc3m_parts[s_idx] = sc3m_model;
					} else if ((slot_val & ALT_FLAG) != 0) {
						MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 9).getMesh(1943296211);
						if (null != idk_model)
							sc3m_parts[s_idx] = idk_model;
					}
				}
				// adjustments rows may be null, in which case all six values stay 0 and the part
				// is left as built.
				if (null != ltd && null != ltd.adjustments)
					for (int s_idx = 0; s_idx < ltd.adjustments.length; ++s_idx)
						if (sc3m_parts[s_idx] != null) {
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;
							if (null != ltd.adjustments[s_idx]) {
								tx = ltd.adjustments[s_idx][0];
								ty = ltd.adjustments[s_idx][1];
								tz = ltd.adjustments[s_idx][2];
								sx = ltd.adjustments[s_idx][3] << 3;
								sy = ltd.adjustments[s_idx][4] << 3;
								sz = ltd.adjustments[s_idx][5] << 3;
							}
							if (0 != sx || sy != 0 || 0 != sz)
								sc3m_parts[s_idx].scale(sx, sy, sz);
							if (0 != tx || 0 != ty || 0 != tz)
								sc3m_parts[s_idx].translate(tx, ty, tz);
						}
				MeshPart merged = new MeshPart(sc3m_parts, sc3m_parts.length);
				render = gfx.createModel(merged, shader_flags | 16384, AnimFrameSet.cycleKey * -1504177899, 64, 850);
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.finishBuild();
				// An unshared build leaves cachedKey unchanged, so the fallback still points at
				// the last shared model.
				if (shared) {
					render.setFlags(flags);
					synchronized (smallModelCache) {
						smallModelCache.put(render, hash_val);
					}
					cachedKey = 6434218927038985013L * hash_val;
				}
			}
		}
		SceneTile view = render.derive((byte) 4, flags, true);
		if (geoFlags == 0 && transformFlags == 0)
			return view;
		ModelTransform2[] xforms = null;
		if (null != ltd)
			xforms = ltd.getTransforms(-609372887);
		if (transformFlags != 0 && null != xforms) {
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, true);
		}
		int idx = 0;
		int mask = 1;
		// Extra sequences render between the two applications of the base transforms.
		for (; idx < extras_count; ++idx) {
			if (null != gbSeqs[idx])
				gbSeqs[idx].renderFrame(view, 0, mask, (byte) -46);
			mask <<= 1;
		}
		if (transformFlags != 0) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i) {
				if (partSrcIdx[i] != -1) {
					int det = partSrcIdx[i] - watchedFlags & 16383;
					ModelTransform2 add = new ModelTransform2();
					add.setRotation(0.0f, 1.0f, 0.0f, TrigTables.toRadians(det));
					view.applyTransform(add, 1 << i, false);
				}
			}
		}
		if (transformFlags != 0 && null != xforms) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, false);
		}
		if (null != primarySeq && null != secondarySeq)
			ChannelMode.blend(view, primarySeq, secondarySeq, (byte) -1);
		else if (null != primarySeq)
			primarySeq.renderOverlay(view, 0, -659254108);
		else if (null != secondarySeq)
			secondarySeq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Another copy of the buildModelWithAnim steps, without exception wrapping.
	 */
	public SceneTile buildModelAnimC(Graphics2 gfx, int drawFlags, DefinitionCache animCache, ConfigCache idk_cache,
			TextEncoder gb_cache, ItemLoader def_cache, TileSource textureCache,
			ValueResolver sequenceDefCache, SequencePlayer primarySeq, SequencePlayer secondarySeq, SequencePlayer[] gbSeqs,
			int[] partSrcIdx, int watchedFlags, boolean shared, LocDefinition ltd_type) {
		if (-1 != npcId * 1003401793) {
			LocType gb = gb_cache.loadComponent(npcId * 1003401793, 2096871331);
			return gb.getModelWithAnim(gfx, drawFlags, animCache, textureCache, sequenceDefCache, primarySeq,
					secondarySeq, gbSeqs, partSrcIdx, watchedFlags, null, -210856722);
		}
		int flags = drawFlags;
		long hash_val = hash * -5947727961585014475L;
		int[] slots = this.slots;
		int hide_type = 0;
		int hide_mode = 0;
		if (null != primarySeq) {
			ModelDefinition sd = primarySeq.getSequenceC(-709193497);
			// Non-negative values, in read form, switch the overrides on. A 65535 value blanks
			// slots, and any other value places an ItemLoader id.
			if (null != sd && (sd.contrast * -13417189 >= 0 || sd.ambient * -2124856425 >= 0)) {
				slots = new int[this.slots.length];
				for (int i = 0; i < slots.length; ++i)
					slots[i] = this.slots[i];
				if (-13417189 * sd.contrast >= 0 && -1363690311 * ltd_type.rotation != -1) {
					hide_type = 1;
					if (-13417189 * sd.contrast == 65535) {
						slots[-1363690311 * ltd_type.rotation] = 0;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= -4294967296L;
					} else {
						slots[-1363690311 * ltd_type.rotation] = -13417189 * sd.contrast | 1073741824;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= (long) slots[-1363690311 * ltd_type.rotation] << 32;
					}
				}
				// A speed of -1 turns this override off even when ambient is set.
				if (sd.ambient * -2124856425 >= 0 && -1573166031 * ltd_type.speed != -1) {
					hide_mode = 1;
					if (65535 == -2124856425 * sd.ambient) {
						slots[-1573166031 * ltd_type.speed] = 0;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= 4294967295L;
					} else {
						slots[-1573166031 * ltd_type.speed] = sd.ambient * -2124856425 | 1073741824;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= slots[-1573166031 * ltd_type.speed];
					}
				}
			}
		}
		int geoFlags = 0;
		int extras_count = gbSeqs != null ? gbSeqs.length : 0;
		for (int i = 0; i < extras_count; ++i) {
			if (null != gbSeqs[i]) {
				flags |= gbSeqs[i].getFlags(-1193370819);
				geoFlags = 1;
			}
		}
		if (primarySeq != null) {
			flags |= primarySeq.getFlags(560167779);
			geoFlags = 1;
		}
		if (secondarySeq != null) {
			flags |= secondarySeq.getFlags(-1667432346);
			geoFlags = 1;
		}
		int transformFlags = 0;
		if (null != partSrcIdx)
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (partSrcIdx[i] != -1) {
					// Flag 32 is added once per qualifying part, but OR makes repeats harmless.
					flags |= 32;
					transformFlags = 1;
				}
		SceneTile render = null;
		synchronized (smallModelCache) {
			render = (SceneTile) smallModelCache.lookup(hash_val);
		}
		DefinitionEntry ltd = null;
		if (animId * 1266188413 != -1)
			ltd = animCache.getDefinition(animId * 1266188413, -628011422);
		if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (render != null)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				int hidden = 0;
				if (hide_type != 0) {
					if (s_idx != -1363690311 * ltd_type.rotation) {
						for (int j = 0; j < ltd_type.offsets.length; ++j) {
							if (s_idx == ltd_type.offsets[j]) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (hide_mode != 0) {
					if (-1573166031 * ltd_type.speed != s_idx) {
						for (int j = 0; j < ltd_type.colors.length; ++j) {
							if (ltd_type.colors[j] == s_idx) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (0 != (slot_val & 1073741824)) {
					if (hidden == 0 && null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -1358536500)
							.isReadyA(useAlt, sub, (byte) -9))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 97).isReady(-225827671))
					missing_asset = 1;
			}
			// The fallback is tried only when cachedKey reads as something other than -1.
			if (missing_asset != 0) {
				if (cachedKey * -9028990953997334755L != -1L)
					synchronized (smallModelCache) {
						render = (SceneTile) smallModelCache
								.lookup(cachedKey * -9028990953997334755L);
					}
				if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0)
					return null;
			} else {
				MeshPart[] sc3m_parts = new MeshPart[slots.length];
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					int hidden = 0;
					// hidden only chooses whether AppearanceData is passed; the slot's mesh is
					// still fetched.
					if (s_idx == 5 && hide_type != 0 || 3 == s_idx && hide_mode != 0)
						hidden = 1;
					if ((slot_val & 1073741824) != 0) {
						if (hidden == 0 && null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -1914509663)
								.getCombinedModelE(useAlt, sub, (byte) -31);
						if (null != sc3m_model)
							sc3m_parts[s_idx] = sc3m_model;
					} else if ((slot_val & ALT_FLAG) != 0) {
						MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 120).getMesh(1943296211);
						if (null != idk_model)
							sc3m_parts[s_idx] = idk_model;
					}
				}
				if (null != ltd && null != ltd.adjustments)
					for (int s_idx = 0; s_idx < ltd.adjustments.length; ++s_idx)
						if (sc3m_parts[s_idx] != null) {
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;
							if (null != ltd.adjustments[s_idx]) {
								tx = ltd.adjustments[s_idx][0];
								ty = ltd.adjustments[s_idx][1];
								tz = ltd.adjustments[s_idx][2];
								sx = ltd.adjustments[s_idx][3] << 3;
								sy = ltd.adjustments[s_idx][4] << 3;
								sz = ltd.adjustments[s_idx][5] << 3;
							}
							if (0 != sx || sy != 0 || 0 != sz)
								sc3m_parts[s_idx].scale(sx, sy, sz);
							if (0 != tx || 0 != ty || 0 != tz)
								sc3m_parts[s_idx].translate(tx, ty, tz);
						}
				MeshPart merged = new MeshPart(sc3m_parts, sc3m_parts.length);
				// Recolouring follows immediately, then finishBuild, and only after that the
				// optional caching.
				render = gfx.createModel(merged, shader_flags | 16384, AnimFrameSet.cycleKey * -1504177899, 64, 850);
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.finishBuild();
				if (shared) {
					render.setFlags(flags);
					synchronized (smallModelCache) {
						smallModelCache.put(render, hash_val);
					}
					cachedKey = 6434218927038985013L * hash_val;
				}
			}
		}
		SceneTile view = render.derive((byte) 4, flags, true);
		if (geoFlags == 0 && transformFlags == 0)
			return view;
		ModelTransform2[] xforms = null;
		if (null != ltd)
			xforms = ltd.getTransforms(-609372887);
		if (transformFlags != 0 && null != xforms) {
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, true);
		}
		int idx = 0;
		int mask = 1;
		for (; idx < extras_count; ++idx) {
			if (null != gbSeqs[idx])
				gbSeqs[idx].renderFrame(view, 0, mask, (byte) -22);
			mask <<= 1;
		}
		if (transformFlags != 0) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i) {
				if (partSrcIdx[i] != -1) {
					// The angle uses the low 14 bits of the difference. For example, partSrcIdx 20
					// with watchedFlags 10 gives 10.
					int det = partSrcIdx[i] - watchedFlags & 16383;
					ModelTransform2 add = new ModelTransform2();
					add.setRotation(0.0f, 1.0f, 0.0f, TrigTables.toRadians(det));
					view.applyTransform(add, 1 << i, false);
				}
			}
		}
		if (transformFlags != 0 && null != xforms) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, false);
		}
		// At most one of blend or renderOverlay runs, chosen by which sequences are non-null.
		if (null != primarySeq && null != secondarySeq)
			ChannelMode.blend(view, primarySeq, secondarySeq, (byte) -83);
		else if (null != primarySeq)
			primarySeq.renderOverlay(view, 0, -659254108);
		else if (null != secondarySeq)
			secondarySeq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Yet another unwrapped copy of the buildModelWithAnim steps, with identical results for
	 * identical inputs.
	 */
	public SceneTile buildModelAnimD(Graphics2 gfx, int drawFlags, DefinitionCache animCache, ConfigCache idk_cache,
			TextEncoder gb_cache, ItemLoader def_cache, TileSource textureCache,
			ValueResolver sequenceDefCache, SequencePlayer primarySeq, SequencePlayer secondarySeq, SequencePlayer[] gbSeqs,
			int[] partSrcIdx, int watchedFlags, boolean shared, LocDefinition ltd_type) {
		if (-1 != npcId * 1003401793) {
			LocType gb = gb_cache.loadComponent(npcId * 1003401793, -1171296008);
			return gb.getModelWithAnim(gfx, drawFlags, animCache, textureCache, sequenceDefCache, primarySeq,
					secondarySeq, gbSeqs, partSrcIdx, watchedFlags, null, 1443304449);
		}
		int flags = drawFlags;
		long hash_val = hash * -5947727961585014475L;
		int[] slots = this.slots;
		int hide_type = 0;
		int hide_mode = 0;
		if (null != primarySeq) {
			ModelDefinition sd = primarySeq.getSequenceC(-709193497);
			if (null != sd && (sd.contrast * -13417189 >= 0 || sd.ambient * -2124856425 >= 0)) {
				// The local copy has the same length as this.slots, so the override indices must
				// lie within it.
				slots = new int[this.slots.length];
				for (int i = 0; i < slots.length; ++i)
					slots[i] = this.slots[i];
				if (-13417189 * sd.contrast >= 0 && -1363690311 * ltd_type.rotation != -1) {
					hide_type = 1;
					if (-13417189 * sd.contrast == 65535) {
						slots[-1363690311 * ltd_type.rotation] = 0;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= -4294967296L;
					} else {
						slots[-1363690311 * ltd_type.rotation] = -13417189 * sd.contrast | 1073741824;
						for (int j = 0; j < ltd_type.offsets.length; ++j)
							slots[ltd_type.offsets[j]] = 0;
						hash_val ^= (long) slots[-1363690311 * ltd_type.rotation] << 32;
					}
				}
				if (sd.ambient * -2124856425 >= 0 && -1573166031 * ltd_type.speed != -1) {
					hide_mode = 1;
					if (65535 == -2124856425 * sd.ambient) {
						slots[-1573166031 * ltd_type.speed] = 0;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						hash_val ^= 4294967295L;
					} else {
						slots[-1573166031 * ltd_type.speed] = sd.ambient * -2124856425 | 1073741824;
						for (int j = 0; j < ltd_type.colors.length; ++j)
							slots[ltd_type.colors[j]] = 0;
						// The OR result is non-negative, so only the lower 32 bits of the key
						// change.
						hash_val ^= slots[-1573166031 * ltd_type.speed];
					}
				}
			}
		}
		int geoFlags = 0;
		int extras_count = gbSeqs != null ? gbSeqs.length : 0;
		for (int i = 0; i < extras_count; ++i) {
			if (null != gbSeqs[i]) {
				flags |= gbSeqs[i].getFlags(-2143830293);
				geoFlags = 1;
			}
		}
		if (primarySeq != null) {
			flags |= primarySeq.getFlags(-945823231);
			geoFlags = 1;
		}
		if (secondarySeq != null) {
			flags |= secondarySeq.getFlags(-1281071042);
			geoFlags = 1;
		}
		int transformFlags = 0;
		if (null != partSrcIdx)
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (partSrcIdx[i] != -1) {
					flags |= 32;
					transformFlags = 1;
				}
		SceneTile render = null;
		synchronized (smallModelCache) {
			render = (SceneTile) smallModelCache.lookup(hash_val);
		}
		DefinitionEntry ltd = null;
		if (animId * 1266188413 != -1)
			ltd = animCache.getDefinition(animId * 1266188413, -840279916);
		// When the model came from the cache and its flags fit, none of the build steps below run.
		if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (render != null)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				int hidden = 0;
				if (hide_type != 0) {
					if (s_idx != -1363690311 * ltd_type.rotation) {
						for (int j = 0; j < ltd_type.offsets.length; ++j) {
							if (s_idx == ltd_type.offsets[j]) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (hide_mode != 0) {
					if (-1573166031 * ltd_type.speed != s_idx) {
						for (int j = 0; j < ltd_type.colors.length; ++j) {
							if (ltd_type.colors[j] == s_idx) {
								hidden = 1;
								break;
							}
						}
					} else
						hidden = 1;
				}
				if (0 != (slot_val & 1073741824)) {
					if (hidden == 0 && null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -979052796)
							.isReadyA(useAlt, sub, (byte) 67))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 32).isReady(-108126056))
					missing_asset = 1;
			}
			// Readiness failure never produces a partial model: the call either reuses the
			// fallback or returns null.
			if (missing_asset != 0) {
				if (cachedKey * -9028990953997334755L != -1L)
					synchronized (smallModelCache) {
						render = (SceneTile) smallModelCache
								.lookup(cachedKey * -9028990953997334755L);
					}
				if (null == render || gfx.isStale(render.getFlagKey(), flags) != 0)
					return null;
			} else {
				MeshPart[] sc3m_parts = new MeshPart[slots.length];
				for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
					int slot_val = slots[s_idx];
					AppearanceData sub = null;
					int hidden = 0;
					if (s_idx == 5 && hide_type != 0 || 3 == s_idx && hide_mode != 0)
						hidden = 1;
					if ((slot_val & 1073741824) != 0) {
						if (hidden == 0 && null != subModels && null != subModels[s_idx])
							sub = subModels[s_idx];
						MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -884096808).getCombinedModelE(useAlt, sub,
								(byte) -93);
						if (null != sc3m_model)
							sc3m_parts[s_idx] = sc3m_model;
					} else if ((slot_val & ALT_FLAG) != 0) {
						MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 118).getMesh(1943296211);
						if (null != idk_model)
							sc3m_parts[s_idx] = idk_model;
					}
				}
				if (null != ltd && null != ltd.adjustments)
					for (int s_idx = 0; s_idx < ltd.adjustments.length; ++s_idx)
						if (sc3m_parts[s_idx] != null) {
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;
							if (null != ltd.adjustments[s_idx]) {
								tx = ltd.adjustments[s_idx][0];
								ty = ltd.adjustments[s_idx][1];
								tz = ltd.adjustments[s_idx][2];
								sx = ltd.adjustments[s_idx][3] << 3;
								sy = ltd.adjustments[s_idx][4] << 3;
								sz = ltd.adjustments[s_idx][5] << 3;
							}
							if (0 != sx || sy != 0 || 0 != sz)
								sc3m_parts[s_idx].scale(sx, sy, sz);
							if (0 != tx || 0 != ty || 0 != tz)
								sc3m_parts[s_idx].translate(tx, ty, tz);
						}
				MeshPart merged = new MeshPart(sc3m_parts, sc3m_parts.length);
				render = gfx.createModel(merged, shader_flags | 16384, AnimFrameSet.cycleKey * -1504177899, 64, 850);
				for (int ch = 0; ch < 10; ++ch) {
					for (int k = 0; k < recolorSource[ch].length; ++k)
						if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
							render.recolor(recolorSource[ch][k],
									CachePersistence.frameTable[ch][k][frameIndices[ch]]);
				}
				render.finishBuild();
				// shared decides both caching and whether cachedKey moves.
				if (shared) {
					render.setFlags(flags);
					synchronized (smallModelCache) {
						smallModelCache.put(render, hash_val);
					}
					cachedKey = 6434218927038985013L * hash_val;
				}
			}
		}
		SceneTile view = render.derive((byte) 4, flags, true);
		if (geoFlags == 0 && transformFlags == 0)
			return view;
		ModelTransform2[] xforms = null;
		if (null != ltd)
			xforms = ltd.getTransforms(-609372887);
		if (transformFlags != 0 && null != xforms) {
			for (int i = 0; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, true);
		}
		int idx = 0;
		int mask = 1;
		for (; idx < extras_count; ++idx) {
			if (null != gbSeqs[idx])
				gbSeqs[idx].renderFrame(view, 0, mask, (byte) -96);
			mask <<= 1;
		}
		if (transformFlags != 0) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i) {
				if (partSrcIdx[i] != -1) {
					int det = partSrcIdx[i] - watchedFlags & 16383;
					ModelTransform2 add = new ModelTransform2();
					add.setRotation(0.0f, 1.0f, 0.0f, TrigTables.toRadians(det));
					view.applyTransform(add, 1 << i, false);
				}
			}
		}
		// The second application passes false where the first passed true.
		if (transformFlags != 0 && null != xforms) {
			int i = 0;
			for (; i < partSrcIdx.length; ++i)
				if (null != xforms[i])
					view.applyTransform(xforms[i], 1 << i, false);
		}
		if (null != primarySeq && null != secondarySeq)
			ChannelMode.blend(view, primarySeq, secondarySeq, (byte) -12);
		else if (null != primarySeq)
			primarySeq.renderOverlay(view, 0, -659254108);
		else if (null != secondarySeq)
			secondarySeq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Performs the same steps as buildModelVariant without the unused short argument and without
	 * wrapping. It returns null while any asset is missing.
	 */
	public SceneTile buildModelPlain(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, TextEncoder gb_cache,
			ItemLoader def_cache, TileSource textureCache, ValueResolver sequenceDefCache, SequencePlayer seq) {
		if (-1 != npcId * 1003401793) {
			LocType g = gb_cache.loadComponent(npcId * 1003401793, 620815946);
			return g.buildModelLite(gfx, drawFlags, textureCache, sequenceDefCache, seq, null, 1470280973);
		}
		// The request is drawFlags, plus the sequence's flags when one is given.
		int flags = null != seq ? seq.getFlags(-1719774867) | drawFlags : drawFlags;
		SceneTile render = null;
		synchronized (largeModelCache) {
			render = (SceneTile) largeModelCache.lookup(-5947727961585014475L * hash);
		}
		if (render == null || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (null != render)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -791121495).isReadyD(useAlt, sub, -961875490))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 106).isModelLoaded(2104862923))
					missing_asset = 1;
			}
			// Missing assets return null immediately; there is no fallback for the plain builds.
			if (missing_asset != 0)
				return null;
			MeshPart[] parts = new MeshPart[slots.length];
			int part_count = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -2078785535)
							.getSimpleModelA(useAlt, sub, -1169266968);
					if (null != sc3m_model)
						parts[part_count++] = sc3m_model;
				} else if ((slot_val & ALT_FLAG) != 0) {
					MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 38).getMeshAlt(-491737068);
					if (null != idk_model)
						parts[part_count++] = idk_model;
				}
			}
			MeshPart merged_model = new MeshPart(parts, part_count);
			// All three plain builds pass 768 and store without finishBuild.
			render = gfx.createModel(merged_model, shader_flags | 16384, -1504177899 * cycleKey, 64, 768);
			for (int ch = 0; ch < 10; ++ch) {
				for (int k = 0; k < recolorSource[ch].length; ++k)
					if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
						render.recolor(recolorSource[ch][k], CachePersistence.frameTable[ch][k][frameIndices[ch]]);
			}
			render.setFlags(flags);
			synchronized (largeModelCache) {
				largeModelCache.put(render, hash * -5947727961585014475L);
			}
		}
		// With no sequence, the model is returned as looked up or stored, not derived.
		if (null == seq)
			return render;
		SceneTile view = render.derive((byte) 4, flags, true);
		seq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Identical to buildModelPlain.
	 */
	public SceneTile buildModelPlainB(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, TextEncoder gb_cache,
			ItemLoader def_cache, TileSource textureCache, ValueResolver sequenceDefCache, SequencePlayer seq) {
		if (-1 != npcId * 1003401793) {
			LocType g = gb_cache.loadComponent(npcId * 1003401793, 1335075076);
			return g.buildModelLite(gfx, drawFlags, textureCache, sequenceDefCache, seq, null, 1980076648);
		}
		int flags = null != seq ? seq.getFlags(1354449142) | drawFlags : drawFlags;
		SceneTile render = null;
		synchronized (largeModelCache) {
			render = (SceneTile) largeModelCache.lookup(-5947727961585014475L * hash);
		}
		if (render == null || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (null != render)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -681468471).isReadyD(useAlt, sub, -2097529378))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 59).isModelLoaded(2037141142))
					missing_asset = 1;
			}
			// Like the other plain builds, this path leaves largeModelCache unchanged when
			// returning null.
			if (missing_asset != 0)
				return null;
			MeshPart[] parts = new MeshPart[slots.length];
			int part_count = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -1504674173)
							.getSimpleModelA(useAlt, sub, -404072783);
					if (null != sc3m_model)
						parts[part_count++] = sc3m_model;
				} else if ((slot_val & ALT_FLAG) != 0) {
					MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 91).getMeshAlt(111995644);
					if (null != idk_model)
						parts[part_count++] = idk_model;
				}
			}
			MeshPart merged_model = new MeshPart(parts, part_count);
			render = gfx.createModel(merged_model, shader_flags | 16384, -1504177899 * cycleKey, 64, 768);
			for (int ch = 0; ch < 10; ++ch) {
				for (int k = 0; k < recolorSource[ch].length; ++k)
					if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
						render.recolor(recolorSource[ch][k], CachePersistence.frameTable[ch][k][frameIndices[ch]]);
			}
			render.setFlags(flags);
			synchronized (largeModelCache) {
				largeModelCache.put(render, hash * -5947727961585014475L);
			}
		}
		if (null == seq)
			return render;
		SceneTile view = render.derive((byte) 4, flags, true);
		seq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Identical to buildModelPlain.
	 */
	public SceneTile buildModelPlainC(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, TextEncoder gb_cache,
			ItemLoader def_cache, TileSource textureCache, ValueResolver sequenceDefCache, SequencePlayer seq) {
		if (-1 != npcId * 1003401793) {
			LocType g = gb_cache.loadComponent(npcId * 1003401793, 29688131);
			return g.buildModelLite(gfx, drawFlags, textureCache, sequenceDefCache, seq, null, 828381450);
		}
		int flags = null != seq ? seq.getFlags(42075669) | drawFlags : drawFlags;
		SceneTile render = null;
		synchronized (largeModelCache) {
			render = (SceneTile) largeModelCache.lookup(-5947727961585014475L * hash);
		}
		if (render == null || gfx.isStale(render.getFlagKey(), flags) != 0) {
			if (null != render)
				flags = gfx.mergeFlags(flags, render.getFlagKey());
			int shader_flags = flags;
			int missing_asset = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					if (!def_cache.getDefinition(slot_val & MODEL_MASK, -1123632096).isReadyD(useAlt, sub, -1352819614))
						missing_asset = 1;
				} else if ((slot_val & ALT_FLAG) != 0
						&& !idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 111).isModelLoaded(2039229592))
					missing_asset = 1;
			}
			if (missing_asset != 0)
				return null;
			MeshPart[] parts = new MeshPart[slots.length];
			int part_count = 0;
			for (int s_idx = 0; s_idx < slots.length; ++s_idx) {
				int slot_val = slots[s_idx];
				AppearanceData sub = null;
				if ((slot_val & 1073741824) != 0) {
					if (null != subModels && null != subModels[s_idx])
						sub = subModels[s_idx];
					MeshPart sc3m_model = def_cache.getDefinition(slot_val & MODEL_MASK, -2047242682)
							.getSimpleModelA(useAlt, sub, 2137122241);
					if (null != sc3m_model)
						parts[part_count++] = sc3m_model;
				} else if ((slot_val & ALT_FLAG) != 0) {
					MeshPart idk_model = idk_cache.getDefinition(slot_val & MODEL_MASK, (byte) 106).getMeshAlt(1709297106);
					if (null != idk_model)
						parts[part_count++] = idk_model;
				}
			}
			MeshPart merged_model = new MeshPart(parts, part_count);
			render = gfx.createModel(merged_model, shader_flags | 16384, -1504177899 * cycleKey, 64, 768);
			for (int ch = 0; ch < 10; ++ch) {
				for (int k = 0; k < recolorSource[ch].length; ++k)
					if (frameIndices[ch] < CachePersistence.frameTable[ch][k].length)
						render.recolor(recolorSource[ch][k], CachePersistence.frameTable[ch][k][frameIndices[ch]]);
			}
			// The merged flags are stored on the model before the put, so later requests test
			// staleness against them.
			render.setFlags(flags);
			synchronized (largeModelCache) {
				largeModelCache.put(render, hash * -5947727961585014475L);
			}
		}
		if (null == seq)
			return render;
		SceneTile view = render.derive((byte) 4, flags, true);
		seq.renderOverlay(view, 0, -659254108);
		return view;
	}

	/**
	 * Recomputes the same key as updateHash and refreshHash, without wrapping.
	 */
	void rebuildHash() {
		long[] crcTable = ByteBuffer2.crc64Table;
		hash = 5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((1266188413 * animId >> 8 ^ -5947727961585014475L * hash) & 255L)])
				* -5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ 1266188413 * animId) & 255L)])
				* -5311878618034167523L;
		for (int i = 0; i < slots.length; ++i) {
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 24) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 16) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i] >> 8) & 255L)])
					* -5311878618034167523L;
			hash = (hash * -5947727961585014475L >>> 8 ^ crcTable[(int) ((hash * -5947727961585014475L ^ slots[i]) & 255L)])
					* -5311878618034167523L;
		}
		// Uses the same order and byte choices as updateHash, so every path gives the same key for
		// the same fields.
		if (null != subModels) {
			for (int i = 0; i < subModels.length; ++i) {
				if (null != subModels[i]) {
					int[] ids;
					int[] ids_alt1;
					if (useAlt) {
						ids = subModels[i].altBodyModels;
						ids_alt1 = subModels[i].altIdsSecond;
					} else {
						ids = subModels[i].bodyModels;
						ids_alt1 = subModels[i].altIds;
					}
					if (null != ids)
						for (int j = 0; j < ids.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j] >> 8) & 255L)]) * -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids[j]) & 255L)]) * -5311878618034167523L;
						}
					if (null != ids_alt1)
						for (int j = 0; j < ids_alt1.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j] >> 8) & 255L)]) * -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ ids_alt1[j]) & 255L)]) * -5311878618034167523L;
						}
					if (null != subModels[i].recolors)
						for (int j = 0; j < subModels[i].recolors.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j] >> 8) & 255L)])
									* -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].recolors[j]) & 255L)])
									* -5311878618034167523L;
						}
					if (null != subModels[i].retextures)
						for (int j = 0; j < subModels[i].retextures.length; ++j) {
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j] >> 8) & 255L)])
									* -5311878618034167523L;
							hash = (hash * -5947727961585014475L >>> 8
									^ crcTable[(int) ((hash * -5947727961585014475L ^ subModels[i].retextures[j]) & 255L)])
									* -5311878618034167523L;
						}
				}
			}
		}
		// Ten frame bytes, then the useAlt byte, end the key.
		for (int i = 0; i < 10; ++i)
			hash = (hash * -5947727961585014475L >>> 8
					^ crcTable[(int) ((hash * -5947727961585014475L ^ frameIndices[i]) & 255L)]) * -5311878618034167523L;
		hash = (hash * -5947727961585014475L >>> 8
				^ crcTable[(int) ((hash * -5947727961585014475L ^ (useAlt ? 1 : 0)) & 255L)]) * -5311878618034167523L;
	}

	/**
	 * Does the same as the seven-argument setModelData, without wrapping.
	 */
	public void setModelData(int animId, int[] slots, AppearanceData[] subModels, int[] frameIndices, boolean useAlt, int variant) {
		if (this.animId * 1266188413 != animId)
			this.animId = animId * -258672427;
		this.slots = slots;
		this.subModels = subModels;
		this.frameIndices = frameIndices;
		this.useAlt = useAlt;
		this.npcId = variant * 602561985;
		updateHash((byte) -96);
	}

	/**
	 * Performs the same aging as expireCaches, small cache first.
	 */
	public static void expireCachesAt(int maxAge) {
		synchronized (smallModelCache) {
			smallModelCache.expireAged(maxAge, (byte) 123);
		}
		synchronized (largeModelCache) {
			largeModelCache.expireAged(maxAge, (byte) 77);
		}
	}

	/**
	 * Sets useAlt and rehashes, as setUseAlt does.
	 */
	public void setAltMode(boolean useAlt) {
		this.useAlt = useAlt;
		updateHash((byte) -107);
	}

	/**
	 * Calls dropLinked on each table under its own lock, one after the other.
	 */
	public static void resetCaches() {
		synchronized (smallModelCache) {
			smallModelCache.dropLinked((byte) -57);
		}
		synchronized (largeModelCache) {
			largeModelCache.dropLinked((byte) -3);
		}
	}

	/**
	 * Does the same as resetCaches.
	 */
	public static void flushCaches() {
		synchronized (smallModelCache) {
			smallModelCache.dropLinked((byte) 52);
		}
		synchronized (largeModelCache) {
			largeModelCache.dropLinked((byte) 44);
		}
	}

	/**
	 * Script op that tests whether a config entry contains a string. It lowers the int and object
	 * stack sizes to read the entry id and the needle, then raises the int stack size to push 1
	 * for a match or 0 otherwise.
	 */
	static final void runStringCompare(ScriptState state, int unused) {
		try {
			int other = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			String needle = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// An id of -1 throws instead of pushing a result, and the wrap below tags the error.
			if (-1 != other) {
				ConfigEntry t = DataLookup.worldStore.getEntry(other, (byte) -79);
				// Only entries whose secondChar is 's' can be tested; any other entry throws.
				if ('s' != t.secondChar)
					throw new RuntimeException();
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = t.containsValueAt(needle,
						2034066805) ? 1 : 0;
			} else
				throw new RuntimeException();
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, "uq.wn(" + ')');
		}
	}

	/**
	 * When client.debugEnabled is set, notifies Messages.handler; otherwise does nothing.
	 */
	static final void updateDebugState(ScriptState state, short unused) {
		try {
			if (client.debugEnabled)
				Messages.handler.notify(304494524);
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, "uq.atg(" + ')');
		}
	}

	/**
	 * Returns a rotated and offset copy of a single archive model. The model is loaded and cached
	 * in Caches.cache by model_id on first use, and null is returned while the archive cannot
	 * supply it.
	 */
	public static SceneTile loadCachedModel(Graphics2 gfx, int yaw, int pitch, int roll, int offsetY, int model_id, int unused) {
		try {
			SceneTile tile = (SceneTile) Caches.cache.lookup((long) model_id);
			// Every model here is created and derived with the same fixed flags, 2055.
			int flags = 2055;
			if (tile == null) {
				MeshPart s = MeshPart.load(DefinitionLoader.archive, model_id, 0);
				if (null == s)
					return null;
				// Models with a version below 13 are upgraded before creation, so cached entries
				// are always built from the upgraded mesh.
				if (s.version < 13)
					s.upgrade(2);
				// The cache entry is created once; later calls reuse it and only derive.
				tile = gfx.createModel(s, flags, -1677627029 * Settings.frameSeed, 64, 768);
				Caches.cache.put(tile, (long) model_id);
			}
			// Rotations are applied to the derived copy in the order y, x, z, then the y offset.
			// Zero values are skipped, and swapping the order would change the final pose.
			SceneTile render = tile.derive((byte) 6, flags, true);
			if (0 != yaw)
				render.rotateY(yaw);
			if (pitch != 0)
				render.rotateX(pitch);
			if (roll != 0)
				render.rotateZ(roll);
			if (offsetY != 0)
				render.translate(0, offsetY, 0);
			return render;
		} catch (RuntimeException runtime_exception) {
			throw SegmentState.wrapException(runtime_exception, "uq.v(" + ')');
		}
	}
}
