/*
 * Decodes one entity definition from an opcode byte stream and then answers model, parameter and
 * variant lookups from the decoded fields. readOpcodes reads unsigned-byte opcodes until it
 * reaches a zero and passes each one to readOpcode, which consumes that opcode's payload;
 * readField and decodeField hold the same opcode table without the exception wrapping. Most int
 * fields hold an encoded form: each write multiplies by one constant and each read multiplies by a
 * paired constant, so any new read or write of a field must use that field's factors. After
 * decoding, the model loaders build sprite renderers through context's cache and store, the
 * parameter getters read the optional paramMap, and the variant resolvers use childIds to fetch a
 * child definition through context.fetchFile.
 */
package unnamed;

public class EntityDefinition2 {
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	/**
	 * Encoded model id that loadModelByFlag and loadModelForFlag decode when isAlt is false;
	 * opcode 1 sets it.
	 */
	public int baseModelId;
	/**
	 * Encoded model id used instead of baseModelId when isAlt is true; opcode 2 sets it.
	 */
	public int altModelId;
	public int sortKey;
	public String displayName;
	public int sizeX;
	public int sizeY;
	public int scale;
	public boolean collidable;
	public boolean solid;
	/**
	 * Five slots allocated by the constructor and filled by opcodes 10 to 14 at index opcode minus
	 * 10.
	 */
	public String[] actions;
	/**
	 * Encoded tile key read by opcodes 9, 26 and 27; a raw 65535 is replaced by the constructor's
	 * default, and the resolvers compare its decoded value against -1 to decide whether the key is
	 * set.
	 */
	int primaryKey;
	/**
	 * Encoded component key that the resolvers consult only when primaryKey decodes to -1;
	 * matchesConditions checks this key first instead.
	 */
	int secondaryKey;
	/**
	 * With maxCondition1 this forms the inclusive range that matchesConditions applies to the
	 * first looked-up value.
	 */
	int minCondition1;
	int maxCondition1;
	/**
	 * Set only by opcodes 26 and 27: count+1 child ids with 65535 stored as -1, followed by one
	 * trailing fallback id. The resolvers read childIds.length without a null check, so they need
	 * one of those opcodes to have run.
	 */
	public int[] childIds;
	/**
	 * Encoded tile key for the second condition in matchesConditions, read by opcode 20; it is
	 * used only when conditionKeyB decodes to -1.
	 */
	int conditionKeyA;
	int conditionKeyB;
	int minCondition2;
	int maxCondition2;
	public int rotation;
	int ambientId;
	public int pitch;
	public int interactType;
	/**
	 * Flat x,y pairs from opcode 15, with x at even indices and y at odd indices, scanned pairwise
	 * by recomputeBounds.
	 */
	public int[] bounds;
	public int modelScale;
	public int[] recolorIds;
	/**
	 * Holds one byte per bounds pair, because opcode 15 sizes it with the same count.
	 */
	public byte[] modelTypes;
	public boolean castsShadow;
	public String modelName;
	/**
	 * The four extent fields are encoded and widened by recomputeBounds. The two max fields start
	 * at Integer.MIN_VALUE, which any odd factor leaves at MIN_VALUE, so their decoded start is
	 * the smallest int.
	 */
	public int boundsMinX;
	public int boundsMinY;
	public int boundsMaxX;
	public int boundsMaxY;
	public int renderFlags;
	public int renderMask;
	public int renderBits;
	public int tintA;
	public int tintB;
	public ColourWeight soundType;
	public PriorityLevel movementType;
	public int offsetX;
	/**
	 * Encoded id of the sprite that loadModel and loadModelByAq load; opcode 25 sets it.
	 */
	public int mapIconKey;
	/**
	 * Created lazily by the first opcode 249 and left null otherwise; every parameter getter
	 * returns its fallback while it is null.
	 */
	NodeHashTable paramMap;
	public static int instanceCount;
	/**
	 * Supplies secondaryCache, backupStore and fetchFile to the loaders and the variant resolvers.
	 */
	CacheManager context;

	/**
	 * Applies one opcode's payload to the fields. Each branch must consume exactly the bytes its
	 * opcode carries, because the next opcode is read straight after. An opcode with no branch,
	 * such as 31, consumes nothing.
	 */
	void readField(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			baseModelId = buffer.readBigSmart2(-1935637507) * -984031043;
		} else if (opcode == 2) {
			altModelId = buffer.readBigSmart2(-1935637507) * 500051363;
		} else if (3 == opcode) {
			displayName = buffer.readString(1789738462);
		} else if (4 == opcode) {
			sizeX = buffer.readMediumB(-1305831153) * -1586811975;
		} else if (opcode == 5) {
			sizeY = buffer.readMediumB(-1305831153) * 198251565;
		} else if (6 == opcode) {
			scale = buffer.readUnsignedByte(-631294653) * 1622567865;
		} else if (opcode == 7) {
			// Opcode 7 packs two flags into one byte: a clear bit 0 turns collidable off and a set
			// bit 1 turns solid on. Other bits are ignored, and neither flag is ever set back.
			int flags = buffer.readUnsignedByte(773278580);
			if (0 == (flags & 1)) {
				collidable = false;
			}

			if (2 == (flags & 2)) {
				solid = true;
			}
		} else if (8 == opcode) {
			// Reads one byte and discards it, so the stream stays aligned for the next opcode.
			buffer.readUnsignedByte(-1759964871);
		} else if (opcode == 9) {
			// Opcode 9 carries two unsigned shorts and then two ints. Each short of 65535 means no
			// key, and the field is then set back to the constructor's default encoding.
			primaryKey = buffer.readUnsignedShort((byte) 68) * 949467439;
			if (65535 == primaryKey * 1367092687) {
				primaryKey = -949467439;
			}

			secondaryKey = buffer.readUnsignedShort((byte) -33) * 846936965;
			if (secondaryKey * -1628994227 == 65535) {
				secondaryKey = -846936965;
			}

			minCondition1 = buffer.readIntBE((byte) 1) * -12085503;
			maxCondition1 = buffer.readIntBE((byte) 1) * -1208535191;
		} else if (opcode >= 10 && opcode <= 14) {
			// Maps opcodes 10 to 14 onto action slots 0 to 4; for example, opcode 12 writes
			// actions[2].
			actions[opcode - 10] = buffer.readString(-620674181);
		} else if (opcode == 15) {
			// Opcode 15 layout: a count byte, 2*count signed shorts for bounds, an int for
			// modelScale, a recolor count byte with that many ints, and then count type bytes. For
			// example, a count of 3 reads 6 shorts and 3 type bytes.
			int count = buffer.readUnsignedByte(1103311548);
			bounds = new int[count * 2];

			for (int idx = 0; idx < count * 2; ++idx) {
				bounds[idx] = buffer.readShortSigned2((byte) 8);
			}

			modelScale = buffer.readIntBE((byte) 1) * -1198152465;
			recolorIds = new int[buffer.readUnsignedByte(462011233)];

			for (int idx = 0; idx < recolorIds.length; ++idx) {
				recolorIds[idx] = buffer.readIntBE((byte) 1);
			}

			// Sized by the same count as the bounds pairs, so each pair gets one type byte.
			modelTypes = new byte[count];

			for (int idx = 0; idx < count; ++idx) {
				modelTypes[idx] = buffer.readByte(188678207);
			}
		} else if (16 == opcode) {
			castsShadow = false;
		} else if (opcode == 17) {
			modelName = buffer.readString(2048333043);
		} else if (opcode == 18) {
			ambientId = buffer.readBigSmart2(-1935637507) * -475612511;
		} else if (19 == opcode) {
			rotation = buffer.readUnsignedShort((byte) 53) * 808985749;
		} else if (opcode == 20) {
			conditionKeyA = buffer.readUnsignedShort((byte) -28) * -2001109537;
			if (65535 == 1630174751 * conditionKeyA) {
				conditionKeyA = 2001109537;
			}

			conditionKeyB = buffer.readUnsignedShort((byte) -35) * 1313263637;
			if (65535 == conditionKeyB * 1808695101) {
				conditionKeyB = -1313263637;
			}

			minCondition2 = buffer.readIntBE((byte) 1) * 1657709783;
			maxCondition2 = buffer.readIntBE((byte) 1) * 296114293;
		} else if (opcode == 21) {
			pitch = buffer.readIntBE((byte) 1) * -1406823503;
		} else if (22 == opcode) {
			interactType = buffer.readIntBE((byte) 1) * -2080086855;
		} else if (23 == opcode) {
			renderFlags = buffer.readUnsignedByte(1211303114) * 709964815;
			renderMask = buffer.readUnsignedByte(-65284134) * -930965633;
			renderBits = buffer.readUnsignedByte(-1612498593) * -404926769;
		} else if (opcode == 24) {
			tintA = buffer.readShortSigned2((byte) 8) * 910462711;
			tintB = buffer.readShortSigned2((byte) 8) * 175522561;
		} else if (25 == opcode) {
			mapIconKey = buffer.readBigSmart2(-1935637507) * 1080340503;
		} else if (26 != opcode && 27 != opcode) {
			if (28 == opcode) {
				offsetX = buffer.readUnsignedByte(1274726957) * 790729543;
			} else if (29 == opcode) {
				// The raw byte is mapped to a ColourWeight through EnumLookup.forId over values().
				soundType = (ColourWeight) EnumLookup.forId(ColourWeight.values(), buffer.readUnsignedByte(1997117228), -1336458362);
			} else if (opcode == 30) {
				movementType = (PriorityLevel) EnumLookup.forId(PriorityLevel.values(), buffer.readUnsignedByte(-510148379), -1011932772);
			} else if (249 == opcode) {
				// key/value parameter list, each entry either a string or an int
				int count = buffer.readUnsignedByte(797015280);
				// The table is created only once, with a capacity of count rounded up by
				// nextPowerOfTwo. Any later opcode 249 adds its entries to the same table.
				if (paramMap == null) {
					int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -67);
					paramMap = new NodeHashTable(capacity);
				}

				for (int idx = 0; idx < count; ++idx) {
					// A type byte of 1 marks a string value; any other value marks an int value
					// read as a big-endian int.
					int isString = buffer.readUnsignedByte(-1923312054) == 1 ? 1 : 0;
					int key = buffer.readMediumB(-1305831153);
					AbstractEngine entry;
					if (isString != 0) {
						entry = new EntityNode(buffer.readString(815750694));
					} else {
						entry = new IntParam(buffer.readIntBE((byte) 1));
					}

					paramMap.insertNode(entry, key);
				}
			}
		} else {
			// Opcodes 26 and 27 share a layout: a primary short and a secondary short, an extra
			// short for opcode 27 only, then a count byte and count+1 child shorts.
			primaryKey = buffer.readUnsignedShort((byte) 88) * 949467439;
			if (65535 == 1367092687 * primaryKey) {
				primaryKey = -949467439;
			}

			secondaryKey = buffer.readUnsignedShort((byte) 23) * 846936965;
			if (65535 == -1628994227 * secondaryKey) {
				secondaryKey = -846936965;
			}

			// For opcode 26 this stays -1. For opcode 27 it is read from the stream, with 65535
			// mapped to -1, and it ends up as the trailing fallback entry of childIds.
			int renderYShift = -1;
			if (27 == opcode) {
				renderYShift = buffer.readUnsignedShort((byte) 2);
				if (65535 == renderYShift) {
					renderYShift = -1;
				}
			}

			int count = buffer.readUnsignedByte(-909114104);
			// The length is count+2, which gives count+1 read ids plus the trailing slot. For
			// example, a count of 2 gives length 4: indices 0 to 2 are read and index 3 receives
			// renderYShift.
			childIds = new int[2 + count];

			// The loop uses <= so that it reads count+1 ids, filling every slot except the last.
			for (int idx = 0; idx <= count; ++idx) {
				childIds[idx] = buffer.readUnsignedShort((byte) -49);
				if (65535 == childIds[idx]) {
					childIds[idx] = -1;
				}
			}

			childIds[1 + count] = renderYShift;
		}

	}

	/**
	 * Widens the encoded extents so they cover every x,y pair in bounds, and does nothing when
	 * opcode 15 never ran. Each comparison decodes the current extent with its read factor and
	 * stores the coordinate with that extent's write factor. Because of the else-if, a coordinate
	 * that lowers a minimum is not also tested against the maximum in the same step.
	 */
	void recomputeBounds() {
		if (bounds != null) {
			for (int idx = 0; idx < bounds.length; idx += 2) {
				if (bounds[idx] < 1278233317 * boundsMinX) {
					boundsMinX = bounds[idx] * -483171603;
				} else if (bounds[idx] > boundsMaxX * -670023627) {
					boundsMaxX = bounds[idx] * -1448013283;
				}

				if (bounds[1 + idx] < -459000547 * boundsMinY) {
					boundsMinY = bounds[idx + 1] * -781568715;
				} else if (bounds[1 + idx] > boundsMaxY * 363235403) {
					boundsMaxY = bounds[idx + 1] * -980221597;
				}
			}
		}

	}

	/**
	 * Runs the same pairwise extent update as recomputeBounds inside a try block.
	 */
	void recomputeBoundsChecked(int parameter) {
		try {
			if (bounds != null) {
				for (int idx = 0; idx < bounds.length; idx += 2) {
					if (bounds[idx] < 1278233317 * boundsMinX) {
						boundsMinX = bounds[idx] * -483171603;
					} else if (bounds[idx] > boundsMaxX * -670023627) {
						boundsMaxX = bounds[idx] * -1448013283;
					}

					if (bounds[1 + idx] < -459000547 * boundsMinY) {
						boundsMinY = bounds[idx + 1] * -781568715;
					} else if (bounds[1 + idx] > boundsMaxY * 363235403) {
						boundsMaxY = bounds[idx + 1] * -980221597;
					}
				}
			}
		} catch (RuntimeException ex) {
			// Passes a RuntimeException and a method tag to SegmentState.wrapException and throws
			// the result; each wrapped method uses its own tag.
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.h(").append(')').toString());
		}
	}

	/**
	 * Returns fallback when there is no parameter table or no entry for paramId; otherwise it
	 * decodes the stored value with its read factor. For example, with no opcode 249 in the
	 * stream, getIntParam(5, 7) returns 7.
	 */
	public int getIntParam(int paramId, int fallback) {
		if (null == paramMap) {
			return fallback;
		} else {
			IntParam param = (IntParam) paramMap.findNode(paramId);
			if (param == null) {
				return fallback;
			} else {
				return 1732386047 * param.value;
			}
		}
	}

	/**
	 * Looks up paramId the same way as getIntParam but returns the string entry unchanged, falling
	 * back when the table or the entry is missing.
	 */
	public String getStringParam(int paramId, String fallback) {
		if (paramMap == null) {
			return fallback;
		} else {
			EntityNode node = (EntityNode) paramMap.findNode(paramId);
			if (node == null) {
				return fallback;
			} else {
				return (String) node.value;
			}
		}
	}

	/**
	 * Returns the sprite renderer for mapIconKey for this renderer, checking secondaryCache first.
	 * It returns null when the file is not ready or the sprite fails to load, and nothing is
	 * cached in either case, so a later call tries again.
	 */
	public ModelHandle loadModel(Graphics2 graphics, byte parameter) {
		try {
			// Multiplication binds before the shift and the shift before the OR, so the key is the
			// decoded id OR'd with the renderer id shifted into bits 29 and up. For example, id 5
			// with renderer 1 gives 5 | 536870912 = 536870917.
			int cacheKey = 1649641383 * mapIconKey | 446993835 * graphics.rendererId << 29;
			ModelHandle model = (ModelHandle) context.secondaryCache.lookup(cacheKey);
			if (model != null) {
				return model;
			} else if (!context.backupStore.isFileReady(mapIconKey * 1649641383, 1579706017)) {
				return null;
			} else {
				Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, 1649641383 * mapIconKey, 0);
				if (spriteBuffer != null) {
					model = graphics.getSpriteRenderer(spriteBuffer, true);
					// Storing the renderer under the same key used for the lookup lets the next
					// call with this renderer return it from the cache.
					context.secondaryCache.put(model, cacheKey);
					return model;
				} else {
					// The sprite load returned null, so model is still null at this point.
					return model;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.e(").append(')').toString());
		}
	}

	/**
	 * Picks the decoded altModelId when isAlt is true and the decoded baseModelId otherwise, then
	 * follows the same cache, readiness and load steps as loadModel.
	 */
	public ModelHandle loadModelByFlag(Graphics2 graphics, boolean isAlt, byte parameter) {
		try {
			int modelId = isAlt ? altModelId * -707236341 : baseModelId * 576330389;
			int cacheKey = modelId | 446993835 * graphics.rendererId << 29;
			ModelHandle store = (ModelHandle) context.secondaryCache.lookup(cacheKey);
			if (null != store) {
				return store;
			} else if (!context.backupStore.isFileReady(modelId, 775037145)) {
				return null;
			} else {
				Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, modelId, 0);
				if (null != spriteBuffer) {
					store = graphics.getSpriteRenderer(spriteBuffer, true);
					context.secondaryCache.put(store, cacheKey);
					return store;
				} else {
					return store;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.n(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as loadModelByFlag without the exception wrapper.
	 */
	public ModelHandle loadModelForFlag(Graphics2 graphics, boolean isAlt) {
		int modelId = isAlt ? altModelId * -707236341 : baseModelId * 576330389;
		int cacheKey = modelId | 446993835 * graphics.rendererId << 29;
		ModelHandle store = (ModelHandle) context.secondaryCache.lookup(cacheKey);
		if (null != store) {
			return store;
		} else if (!context.backupStore.isFileReady(modelId, 1787875398)) {
			return null;
		} else {
			Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, modelId, 0);
			if (null != spriteBuffer) {
				store = graphics.getSpriteRenderer(spriteBuffer, true);
				context.secondaryCache.put(store, cacheKey);
				return store;
			} else {
				return store;
			}
		}
	}

	/**
	 * Loads the sprite for ambientId. Its cache key also sets bit 17 (131072), which keeps these
	 * entries apart from keys that leave bit 17 clear.
	 */
	public ModelHandle loadCachedModel(Graphics2 graphics, byte parameter) {
		try {
			ModelHandle store = (ModelHandle) context.secondaryCache.lookup(1598007649 * ambientId | 131072 | 446993835 * graphics.rendererId << 29);
			if (null != store) {
				return store;
			} else {
				// The readiness result is not checked here, so the load is attempted anyway, and a
				// null load result makes the method return null.
				context.backupStore.isFileReady(1598007649 * ambientId, 1350840809);
				Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, 1598007649 * ambientId, 0);
				if (null != spriteBuffer) {
					store = graphics.getSpriteRenderer(spriteBuffer, true);
					// The put key is built from the same three parts as the lookup key on the
					// first line, and the two must stay equal for cache hits.
					context.secondaryCache.put(store, 131072 | 1598007649 * ambientId | graphics.rendererId * 446993835 << 29);
					return store;
				} else {
					return store;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.y(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as loadModel without the exception wrapper.
	 */
	public ModelHandle loadModelByAq(Graphics2 graphics) {
		int cacheKey = 1649641383 * mapIconKey | 446993835 * graphics.rendererId << 29;
		ModelHandle model = (ModelHandle) context.secondaryCache.lookup(cacheKey);
		if (model != null) {
			return model;
		} else if (!context.backupStore.isFileReady(mapIconKey * 1649641383, 1460485250)) {
			return null;
		} else {
			Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, 1649641383 * mapIconKey, 0);
			if (spriteBuffer != null) {
				model = graphics.getSpriteRenderer(spriteBuffer, true);
				context.secondaryCache.put(model, cacheKey);
				return model;
			} else {
				return model;
			}
		}
	}

	/**
	 * Follows the same steps as loadCachedModel without the exception wrapper.
	 */
	public ModelHandle loadModelAlt(Graphics2 graphics) {
		ModelHandle store = (ModelHandle) context.secondaryCache.lookup(1598007649 * ambientId | 131072 | 446993835 * graphics.rendererId << 29);
		if (null != store) {
			return store;
		} else {
			context.backupStore.isFileReady(1598007649 * ambientId, 1278852694);
			Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, 1598007649 * ambientId, 0);
			if (null != spriteBuffer) {
				store = graphics.getSpriteRenderer(spriteBuffer, true);
				context.secondaryCache.put(store, 131072 | 1598007649 * ambientId | graphics.rendererId * 446993835 << 29);
				return store;
			} else {
				return store;
			}
		}
	}
	/**
	 * Follows the same steps as loadCachedModel without the exception wrapper.
	 */
	public ModelHandle loadModelSlot(Graphics2 graphics) {
		ModelHandle store = (ModelHandle) context.secondaryCache.lookup(1598007649 * ambientId | 131072 | 446993835 * graphics.rendererId << 29);
		if (null != store) {
			return store;
		} else {
			context.backupStore.isFileReady(1598007649 * ambientId, 1857342161);
			Buffer2 spriteBuffer = SpriteFactory.load(context.backupStore, 1598007649 * ambientId, 0);
			if (null != spriteBuffer) {
				store = graphics.getSpriteRenderer(spriteBuffer, true);
				context.secondaryCache.put(store, 131072 | 1598007649 * ambientId | graphics.rendererId * 446993835 << 29);
				return store;
			} else {
				return store;
			}
		}
	}

	/**
	 * Performs the same int parameter lookup as getIntParam inside a try block.
	 */
	public int lookupIntChecked(int key, int fallback, int unused) {
		try {
			if (null == paramMap) {
				return fallback;
			} else {
				IntParam param = (IntParam) paramMap.findNode(key);
				if (param == null) {
					return fallback;
				} else {
					return 1732386047 * param.value;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.b(").append(')').toString());
		}
	}

	/**
	 * Performs the same string parameter lookup as getStringParam inside a try block.
	 */
	public String lookupStringChecked(int key, String fallback, int unused) {
		try {
			if (paramMap == null) {
				return fallback;
			} else {
				EntityNode node = (EntityNode) paramMap.findNode(key);
				if (node == null) {
					return fallback;
				} else {
					return (String) node.value;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.k(").append(')').toString());
		}
	}

	/**
	 * Tests whether this definition's two conditions hold. The first value comes from a component
	 * or a tile and is checked against childIds or an inclusive range; the second value is checked
	 * against minCondition2 to maxCondition2. Returning true early when a condition's keys are
	 * both unset skips every later check.
	 */
	public boolean matchesConditions(TileSource client, ValueResolver renderParams, byte parameter) {
		try {
			int index = -1;
			int firstValue;
			// This method checks secondaryKey before primaryKey, which is the reverse of the order
			// the variant resolvers use.
			if (-1 != -1628994227 * secondaryKey) {
				BaseComponent component = client.getObjectAt2D(ActionType.GROUP_FIVE, secondaryKey * -1628994227, 1834491317);
				firstValue = renderParams.getComponentY(component, -2113120859);
			} else {
				if (-1 == primaryKey * 1367092687) {
					// With neither key set, the method returns true at once, and the second
					// condition is never examined.
					return true;
				}

				FileEntry tile = client.getTileAt2D(primaryKey * 1367092687, -1274339389);
				firstValue = renderParams.getRowStride(tile, -173529371);
			}

			int secondValue;
			// Without childIds, only the inclusive range minCondition1 to maxCondition1 decides
			// the first condition.
			if (childIds == null) {
				if (firstValue < 348743937 * minCondition1 || firstValue > maxCondition1 * 1843972313) {
					return false;
				}
			} else {
				// A value outside 0 to length-2 passes only if the trailing fallback id is not -1,
				// and it is range-checked only when neither bound decodes to -1.
				if (firstValue < 0 || firstValue >= childIds.length - 1) {
					if (-1 == childIds[childIds.length - 1]) {
						return false;
					}

					if (-1 != minCondition1 * 348743937 && 1843972313 * maxCondition1 != -1 && (firstValue < minCondition1 * 348743937 || firstValue > 1843972313 * maxCondition1)) {
						return false;
					}
				} else if (-1 == childIds[firstValue]) {
					return false;
				}
			}

			// The second condition picks its value the same way, preferring conditionKeyB over
			// conditionKeyA.
			if (-1 != conditionKeyB * 1808695101) {
				BaseComponent secondComponent = client.getObjectAt2D(ActionType.GROUP_FIVE, conditionKeyB * 1808695101, 1630749039);
				secondValue = renderParams.getComponentY(secondComponent, -1989294964);
			} else {
				if (conditionKeyA * 1630174751 == -1) {
					return true;
				}

				FileEntry secondTile = client.getTileAt2D(1630174751 * conditionKeyA, -1274339389);
				secondValue = renderParams.getRowStride(secondTile, -111946419);
			}

			// Both ends of the range are inclusive, so a value equal to either bound passes.
			if (secondValue < 192319207 * minCondition2 || secondValue > 1547876317 * maxCondition2) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.a(").append(')').toString());
		}
	}

	/**
	 * Picks the child definition selected by the current tile or component value. If primaryKey is
	 * set, a tile value is used; otherwise secondaryKey supplies a component value. If neither is
	 * set or the lookup returns null, the index stays -1.
	 */
	public final EntityDefinition2 getNextFile(TileSource tileSource, ValueResolver valueResolver) {
		int index = -1;
		if (-1 != 1367092687 * primaryKey) {
			FileEntry tile = tileSource.getTileAt2D(primaryKey * 1367092687, -1274339389);
			if (null != tile) {
				index = valueResolver.getRowStride(tile, -200000571);
			}
		} else if (-1 != secondaryKey * -1628994227) {
			BaseComponent component = tileSource.getObjectAt2D(ActionType.GROUP_FIVE, -1628994227 * secondaryKey, 849136060);
			if (null != component) {
				index = valueResolver.getComponentY(component, -2070857772);
			}
		}

		// Only indices 0 to length-2 select an entry directly. For example, with childIds
		// [4,-1,7,9], index 0 fetches 4, index 1 returns null, and index 5 or -1 falls back to 9.
		if (index >= 0 && index < childIds.length - 1) {
			int rowIndex = childIds[index];
			if (-1 == rowIndex) {
				return null;
			} else {
				return context.fetchFile(rowIndex, -1709094172);
			}
		} else {
			// The trailing entry is the fallback for an unset or out-of-range index; when it is -1
			// there is no child.
			int rowIndex = childIds[childIds.length - 1];
			if (-1 != rowIndex) {
				return context.fetchFile(rowIndex, -476455926);
			} else {
				return null;
			}
		}
	}

	// Picks the child definition indexed by the current key value; out-of-range values use the last entry.
	public final EntityDefinition2 resolveVariant(TileSource tileSource, ValueResolver valueResolver) {
		int index = -1;
		// primaryKey takes precedence, and secondaryKey is consulted only when primaryKey decodes
		// to -1.
		if (-1 != 1367092687 * primaryKey) {
			FileEntry tile = tileSource.getTileAt2D(primaryKey * 1367092687, -1274339389);
			if (null != tile) {
				index = valueResolver.getRowStride(tile, -509809373);
			}
		} else if (-1 != secondaryKey * -1628994227) {
			BaseComponent component = tileSource.getObjectAt2D(ActionType.GROUP_FIVE, -1628994227 * secondaryKey, 1287624515);
			if (null != component) {
				index = valueResolver.getComponentY(component, -2110424677);
			}
		}

		if (index >= 0 && index < childIds.length - 1) {
			int rowIndex = childIds[index];
			if (-1 == rowIndex) {
				return null;
			} else {
				return context.fetchFile(rowIndex, -948671299);
			}
		} else {
			int rowIndex = childIds[childIds.length - 1];
			if (-1 != rowIndex) {
				return context.fetchFile(rowIndex, -1959687656);
			} else {
				return null;
			}
		}
	}

	/**
	 * Resolves the child definition with the same steps as getNextFile.
	 */
	public final EntityDefinition2 getRenderFile(TileSource tileSource, ValueResolver valueResolver) {
		int index = -1;
		if (-1 != 1367092687 * primaryKey) {
			FileEntry tile = tileSource.getTileAt2D(primaryKey * 1367092687, -1274339389);
			if (null != tile) {
				index = valueResolver.getRowStride(tile, 732874984);
			}
		} else if (-1 != secondaryKey * -1628994227) {
			BaseComponent component = tileSource.getObjectAt2D(ActionType.GROUP_FIVE, -1628994227 * secondaryKey, 821725167);
			if (null != component) {
				index = valueResolver.getComponentY(component, -1997989954);
			}
		}

		if (index >= 0 && index < childIds.length - 1) {
			int rowIndex = childIds[index];
			if (-1 == rowIndex) {
				return null;
			} else {
				return context.fetchFile(rowIndex, -1885387788);
			}
		} else {
			int rowIndex = childIds[childIds.length - 1];
			if (-1 != rowIndex) {
				return context.fetchFile(rowIndex, -2138745741);
			} else {
				return null;
			}
		}
	}

	// Reads opcodes until the terminating zero.
	void readOpcodes(ByteBuffer2 buffer, int parameter) {
		try {
			while(true) {
				// Each opcode is a single unsigned byte, and 0 ends the definition, so 0 is never
				// a field opcode.
				int opcode = buffer.readUnsignedByte(1053004642);
				if (0 == opcode) {
					return;
				}

				this.readOpcode(buffer, opcode, 102248717);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.v(").append(')').toString());
		}
	}

	/**
	 * Pops one int operand from the script state's stack and dispatches it through
	 * TransformMode.dispatch with a resolved object and a group from KeyCodec.groups.
	 */
	static final void dispatchOp(ScriptState state, int parameter) {
		try {
			// Decrements the encoded stack size first and then decodes it as the index, so this
			// reads the top entry and removes it in one step.
			int operand = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The operand's upper 16 bits choose the group; for example, operand 196613 (0x30005)
			// selects KeyCodec.groups[3].
			TransformMode.dispatch(AbstractEngine.resolve(operand, -53563422), KeyCodec.groups[operand >> 16], state, (byte) 0);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.mi(").append(')').toString());
		}
	}

	/**
	 * Performs the same int parameter lookup as getIntParam.
	 */
	public int lookupInt(int key, int fallback) {
		if (null == paramMap) {
			return fallback;
		} else {
			IntParam param = (IntParam) paramMap.findNode(key);
			if (param == null) {
				return fallback;
			} else {
				return 1732386047 * param.value;
			}
		}
	}

	/**
	 * Performs the same int parameter lookup as getIntParam.
	 */
	public int lookupIntValue(int key, int fallback) {
		if (null == paramMap) {
			return fallback;
		} else {
			IntParam param = (IntParam) paramMap.findNode(key);
			if (param == null) {
				return fallback;
			} else {
				return 1732386047 * param.value;
			}
		}
	}

	/**
	 * Performs the same string parameter lookup as getStringParam.
	 */
	public String lookupString(int key, String fallback) {
		if (paramMap == null) {
			return fallback;
		} else {
			EntityNode node = (EntityNode) paramMap.findNode(key);
			if (node == null) {
				return fallback;
			} else {
				return (String) node.value;
			}
		}
	}

	/**
	 * Resolves the child definition with the same steps as getNextFile inside a try block.
	 */
	public final EntityDefinition2 resolveVariantChecked(TileSource tileSource, ValueResolver valueResolver, byte parameter) {
		try {
			int index = -1;
			if (-1 != 1367092687 * this.primaryKey) {
				FileEntry tile = tileSource.getTileAt2D(this.primaryKey * 1367092687, -1274339389);
				if (null != tile) {
					index = valueResolver.getRowStride(tile, -567754163);
				}
			} else if (-1 != this.secondaryKey * -1628994227) {
				BaseComponent component = tileSource.getObjectAt2D(ActionType.GROUP_FIVE, -1628994227 * this.secondaryKey, 1162668213);
				if (null != component) {
					index = valueResolver.getComponentY(component, -2025517843);
				}
			}

			if (index >= 0 && index < this.childIds.length - 1) {
				int rowIndex = this.childIds[index];
				if (-1 == rowIndex) {
					return null;
				} else {
					return context.fetchFile(rowIndex, -1583702176);
				}
			} else {
				int rowIndex = this.childIds[this.childIds.length - 1];
				if (-1 != rowIndex) {
					return context.fetchFile(rowIndex, -1832254417);
				} else {
					return null;
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.j(").append(')').toString());
		}
	}

	/**
	 * Sets every default in the encoded form that its read factor expects, so fields that no
	 * opcode touches decode to their defaults.
	 */
	EntityDefinition2() {
		try {
			baseModelId = 984031043;
			altModelId = -500051363;
			sizeY = -198251565;
			scale = 0;
			// collidable and castsShadow start true and are only ever turned off, by opcode 7 and
			// opcode 16 respectively.
			collidable = true;
			solid = false;
			// Allocated here because opcodes 10 to 14 write into these five slots without checking
			// for null.
			actions = new String[5];
			ambientId = 475612511;
			minCondition1 = 12085503;
			maxCondition1 = 1208535191;
			primaryKey = -949467439;
			secondaryKey = -846936965;
			conditionKeyA = 2001109537;
			conditionKeyB = -1313263637;
			childIds = null;
			boundsMinX = -1664312045;
			boundsMinY = -1365914933;
			// Integer.MIN_VALUE stays unchanged under any odd factor, so the max extents decode to
			// the smallest int until recomputeBounds raises them.
			boundsMaxX = -2147483648;
			boundsMaxY = -2147483648;
			renderFlags = -709964815;
			renderMask = 930965633;
			renderBits = 404926769;
			soundType = ColourWeight.MEDIUM;
			movementType = PriorityLevel.RIGHT;
			offsetX = -790729543;
			castsShadow = true;
			rotation = -808985749;
			mapIconKey = -1080340503;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.<init>(").append(')').toString());
		}
	}

	/**
	 * This is the decoder that readOpcodes calls; it uses the same opcode table as readField and
	 * wraps any RuntimeException with its own tag.
	 */
	void readOpcode(ByteBuffer2 buffer, int opcode, int parameter) {
		try {
			if (1 == opcode) {
				this.baseModelId = buffer.readBigSmart2(-1935637507) * -984031043;
			} else if (opcode == 2) {
				this.altModelId = buffer.readBigSmart2(-1935637507) * 500051363;
			} else if (3 == opcode) {
				this.displayName = buffer.readString(-661075764);
			} else if (4 == opcode) {
				this.sizeX = buffer.readMediumB(-1305831153) * -1586811975;
			} else if (opcode == 5) {
				this.sizeY = buffer.readMediumB(-1305831153) * 198251565;
			} else if (6 == opcode) {
				this.scale = buffer.readUnsignedByte(-133923071) * 1622567865;
			} else if (opcode == 7) {
				int flags = buffer.readUnsignedByte(85925407);
				if (0 == (flags & 1)) {
					this.collidable = false;
				}

				if (2 == (flags & 2)) {
					this.solid = true;
				}
			} else if (8 == opcode) {
				buffer.readUnsignedByte(-1381618844);
			} else if (opcode == 9) {
				this.primaryKey = buffer.readUnsignedShort((byte) -53) * 949467439;
				if (65535 == this.primaryKey * 1367092687) {
					this.primaryKey = -949467439;
				}

				this.secondaryKey = buffer.readUnsignedShort((byte) -31) * 846936965;
				if (this.secondaryKey * -1628994227 == 65535) {
					this.secondaryKey = -846936965;
				}

				this.minCondition1 = buffer.readIntBE((byte) 1) * -12085503;
				this.maxCondition1 = buffer.readIntBE((byte) 1) * -1208535191;
			} else if (opcode >= 10 && opcode <= 14) {
				this.actions[opcode - 10] = buffer.readString(879721234);
			} else if (opcode == 15) {
				int count = buffer.readUnsignedByte(956994010);
				this.bounds = new int[count * 2];

				for (int idx = 0; idx < count * 2; ++idx) {
					this.bounds[idx] = buffer.readShortSigned2((byte) 8);
				}

				this.modelScale = buffer.readIntBE((byte) 1) * -1198152465;
				this.recolorIds = new int[buffer.readUnsignedByte(552121679)];

				for (int idx = 0; idx < this.recolorIds.length; ++idx) {
					this.recolorIds[idx] = buffer.readIntBE((byte) 1);
				}

				this.modelTypes = new byte[count];

				for (int idx = 0; idx < count; ++idx) {
					this.modelTypes[idx] = buffer.readByte(188678207);
				}
			} else if (16 == opcode) {
				this.castsShadow = false;
			} else if (opcode == 17) {
				this.modelName = buffer.readString(1755499858);
			} else if (opcode == 18) {
				this.ambientId = buffer.readBigSmart2(-1935637507) * -475612511;
			} else if (19 == opcode) {
				this.rotation = buffer.readUnsignedShort((byte) -18) * 808985749;
			} else if (opcode == 20) {
				this.conditionKeyA = buffer.readUnsignedShort((byte) 22) * -2001109537;
				if (65535 == 1630174751 * this.conditionKeyA) {
					this.conditionKeyA = 2001109537;
				}

				this.conditionKeyB = buffer.readUnsignedShort((byte) 39) * 1313263637;
				if (65535 == this.conditionKeyB * 1808695101) {
					this.conditionKeyB = -1313263637;
				}

				this.minCondition2 = buffer.readIntBE((byte) 1) * 1657709783;
				this.maxCondition2 = buffer.readIntBE((byte) 1) * 296114293;
			} else if (opcode == 21) {
				this.pitch = buffer.readIntBE((byte) 1) * -1406823503;
			} else if (22 == opcode) {
				this.interactType = buffer.readIntBE((byte) 1) * -2080086855;
			} else if (23 == opcode) {
				this.renderFlags = buffer.readUnsignedByte(-1828751180) * 709964815;
				this.renderMask = buffer.readUnsignedByte(-961474835) * -930965633;
				this.renderBits = buffer.readUnsignedByte(963707855) * -404926769;
			} else if (opcode == 24) {
				this.tintA = buffer.readShortSigned2((byte) 8) * 910462711;
				this.tintB = buffer.readShortSigned2((byte) 8) * 175522561;
			} else if (25 == opcode) {
				this.mapIconKey = buffer.readBigSmart2(-1935637507) * 1080340503;
			} else if (26 != opcode && 27 != opcode) {
				if (28 == opcode) {
					this.offsetX = buffer.readUnsignedByte(1888213598) * 790729543;
				} else if (29 == opcode) {
					this.soundType = (ColourWeight) EnumLookup.forId(ColourWeight.values(), buffer.readUnsignedByte(-391956827), 1742303247);
				} else if (opcode == 30) {
					this.movementType = (PriorityLevel) EnumLookup.forId(PriorityLevel.values(), buffer.readUnsignedByte(2055850422), -639048626);
				} else if (249 == opcode) {
					int count = buffer.readUnsignedByte(982259562);
					if (this.paramMap == null) {
						int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -114);
						this.paramMap = new NodeHashTable(capacity);
					}

					for (int idx = 0; idx < count; ++idx) {
						int isString = buffer.readUnsignedByte(1045849692) == 1 ? 1 : 0;
						int key = buffer.readMediumB(-1305831153);
						AbstractEngine entry;
						if (isString != 0) {
							entry = new EntityNode(buffer.readString(-1412121850));
						} else {
							entry = new IntParam(buffer.readIntBE((byte) 1));
						}

						this.paramMap.insertNode(entry, key);
					}
				}
			} else {
				// Opcodes 26 and 27 rebuild childIds from scratch, so a later one of them replaces
				// any earlier child list.
				this.primaryKey = buffer.readUnsignedShort((byte) 88) * 949467439;
				if (65535 == this.primaryKey * 1367092687) {
					this.primaryKey = -949467439;
				}

				this.secondaryKey = buffer.readUnsignedShort((byte) -53) * 846936965;
				if (65535 == this.secondaryKey * -1628994227) {
					this.secondaryKey = -846936965;
				}

				int renderYShift = -1;
				if (27 == opcode) {
					renderYShift = buffer.readUnsignedShort((byte) -66);
					if (65535 == renderYShift) {
						renderYShift = -1;
					}
				}

				int count = buffer.readUnsignedByte(1143976921);
				this.childIds = new int[2 + count];

				for (int idx = 0; idx <= count; ++idx) {
					this.childIds[idx] = buffer.readUnsignedShort((byte) 83);
					if (65535 == this.childIds[idx]) {
						this.childIds[idx] = -1;
					}
				}

				this.childIds[1 + count] = renderYShift;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, new StringBuilder().append("tt.t(").append(')').toString());
		}
	}

	/**
	 * Uses the same opcode table as readField, including the 26/27 child layout and the lazily
	 * created parameter table.
	 */
	void decodeField(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			baseModelId = buffer.readBigSmart2(-1935637507) * -984031043;
		} else if (opcode == 2) {
			altModelId = buffer.readBigSmart2(-1935637507) * 500051363;
		} else if (3 == opcode) {
			displayName = buffer.readString(-2051113669);
		} else if (4 == opcode) {
			sizeX = buffer.readMediumB(-1305831153) * -1586811975;
		} else if (opcode == 5) {
			sizeY = buffer.readMediumB(-1305831153) * 198251565;
		} else if (6 == opcode) {
			scale = buffer.readUnsignedByte(1702720350) * 1622567865;
		} else if (opcode == 7) {
			int flags = buffer.readUnsignedByte(-1895649771);
			if (0 == (flags & 1)) {
				collidable = false;
			}

			if (2 == (flags & 2)) {
				solid = true;
			}
		} else if (8 == opcode) {
			buffer.readUnsignedByte(316611930);
		} else if (opcode == 9) {
			primaryKey = buffer.readUnsignedShort((byte) 37) * 949467439;
			if (65535 == primaryKey * 1367092687) {
				primaryKey = -949467439;
			}

			secondaryKey = buffer.readUnsignedShort((byte) -42) * 846936965;
			if (secondaryKey * -1628994227 == 65535) {
				secondaryKey = -846936965;
			}

			minCondition1 = buffer.readIntBE((byte) 1) * -12085503;
			maxCondition1 = buffer.readIntBE((byte) 1) * -1208535191;
		} else if (opcode >= 10 && opcode <= 14) {
			actions[opcode - 10] = buffer.readString(-277127905);
		} else if (opcode == 15) {
			int count = buffer.readUnsignedByte(509000440);
			bounds = new int[count * 2];

			for (int idx = 0; idx < count * 2; ++idx) {
				bounds[idx] = buffer.readShortSigned2((byte) 8);
			}

			modelScale = buffer.readIntBE((byte) 1) * -1198152465;
			recolorIds = new int[buffer.readUnsignedByte(-22106250)];

			for (int idx = 0; idx < recolorIds.length; ++idx) {
				recolorIds[idx] = buffer.readIntBE((byte) 1);
			}

			modelTypes = new byte[count];

			for (int idx = 0; idx < count; ++idx) {
				modelTypes[idx] = buffer.readByte(188678207);
			}
		} else if (16 == opcode) {
			castsShadow = false;
		} else if (opcode == 17) {
			modelName = buffer.readString(-855587713);
		} else if (opcode == 18) {
			ambientId = buffer.readBigSmart2(-1935637507) * -475612511;
		} else if (19 == opcode) {
			rotation = buffer.readUnsignedShort((byte) 52) * 808985749;
		} else if (opcode == 20) {
			conditionKeyA = buffer.readUnsignedShort((byte) -72) * -2001109537;
			if (65535 == 1630174751 * conditionKeyA) {
				conditionKeyA = 2001109537;
			}

			conditionKeyB = buffer.readUnsignedShort((byte) -17) * 1313263637;
			if (65535 == conditionKeyB * 1808695101) {
				conditionKeyB = -1313263637;
			}

			minCondition2 = buffer.readIntBE((byte) 1) * 1657709783;
			maxCondition2 = buffer.readIntBE((byte) 1) * 296114293;
		} else if (opcode == 21) {
			pitch = buffer.readIntBE((byte) 1) * -1406823503;
		} else if (22 == opcode) {
			interactType = buffer.readIntBE((byte) 1) * -2080086855;
		} else if (23 == opcode) {
			renderFlags = buffer.readUnsignedByte(-525232258) * 709964815;
			renderMask = buffer.readUnsignedByte(1922442640) * -930965633;
			renderBits = buffer.readUnsignedByte(-1588051056) * -404926769;
		} else if (opcode == 24) {
			tintA = buffer.readShortSigned2((byte) 8) * 910462711;
			tintB = buffer.readShortSigned2((byte) 8) * 175522561;
		} else if (25 == opcode) {
			mapIconKey = buffer.readBigSmart2(-1935637507) * 1080340503;
		} else if (26 != opcode && 27 != opcode) {
			if (28 == opcode) {
				offsetX = buffer.readUnsignedByte(2102786711) * 790729543;
			} else if (29 == opcode) {
				soundType = (ColourWeight) EnumLookup.forId(ColourWeight.values(), buffer.readUnsignedByte(-545885050), -904108872);
			} else if (opcode == 30) {
				movementType = (PriorityLevel) EnumLookup.forId(PriorityLevel.values(), buffer.readUnsignedByte(-1054815600), -1595353954);
			} else if (249 == opcode) {
				int count = buffer.readUnsignedByte(-876586213);
				if (paramMap == null) {
					int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -100);
					paramMap = new NodeHashTable(capacity);
				}

				for (int idx = 0; idx < count; ++idx) {
					int isString = buffer.readUnsignedByte(458656790) == 1 ? 1 : 0;
					int key = buffer.readMediumB(-1305831153);
					AbstractEngine entry;
					if (isString != 0) {
						entry = new EntityNode(buffer.readString(1459130793));
					} else {
						entry = new IntParam(buffer.readIntBE((byte) 1));
					}

					paramMap.insertNode(entry, key);
				}
			}
		} else {
			primaryKey = buffer.readUnsignedShort((byte) 10) * 949467439;
			if (65535 == 1367092687 * primaryKey) {
				primaryKey = -949467439;
			}

			secondaryKey = buffer.readUnsignedShort((byte) -35) * 846936965;
			if (65535 == -1628994227 * secondaryKey) {
				secondaryKey = -846936965;
			}

			int renderYShift = -1;
			if (27 == opcode) {
				renderYShift = buffer.readUnsignedShort((byte) -62);
				if (65535 == renderYShift) {
					renderYShift = -1;
				}
			}

			int count = buffer.readUnsignedByte(1451725024);
			childIds = new int[2 + count];

			for (int idx = 0; idx <= count; ++idx) {
				childIds[idx] = buffer.readUnsignedShort((byte) -36);
				if (65535 == childIds[idx]) {
					childIds[idx] = -1;
				}
			}

			// The trailing slot is the fallback that the resolvers fetch for any index outside 0
			// to count.
			childIds[1 + count] = renderYShift;
		}

	}
}
