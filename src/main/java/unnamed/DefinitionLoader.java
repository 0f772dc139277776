/*
 * Loads decoded ObjectDecoder definitions from Archives.files and keeps them in one shared
 * NodeCache2, and also holds small script-op handlers that read and write a ScriptState's int and
 * string stacks. The five tiered loaders share one pattern: each builds up to three archive keys
 * in a fixed order (ordinal, then 65536 plus position, then one fixed key), checks the cache
 * before reading the archive, and stops at the first hit. A file of one byte or less ends the
 * search with null instead of going on to the next key. loadById reads the same cache by plain id,
 * and trimCache resets it.
 */
package unnamed;

public class DefinitionLoader {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

    /**
     * Shared by every loader here; tiered loaders store entries under the archive key shifted left
     * 16 bits, while loadById stores them under the plain id.
     */
    static NodeCache2 cache = new NodeCache2(128);
    public static FileStore2 sharedStore;

    /**
     * Returns the first definition found under the ordinal key, then the position key, then the
     * fixed key, or null if none of the three files exists. A file found with length of one byte
     * or less returns null at once, so later keys are not tried.
     */
    static ObjectDecoder loadTieredPrimary(ItemTypeTable tableId, int ordinal, int position) {
        byte[] rawData;
        int archiveKey;
        ObjectDecoder parsed;

        // Phase 1: try exact ordinal match
        archiveKey = tableId.index * 716339673 | ordinal << 10;

        // The key is widened to long before the shift so the 16-bit shift keeps all of its high
        // bits. The same shifted value is used for the cache.put below, so a later call with the
        // same key hits here and skips the archive read.
        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        // The group id comes from resolveGroupId on the archive key; a null result means no file
        // exists under this key, which sends control on to the next phase.
        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            // A present file this short ends the whole lookup, and nothing is cached for it, so
            // each later call reads the archive again.
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 1109126747);
            } catch (Exception e) {
                // Only the message text and the archive key go into the new exception, which lets
                // a failing key be found from the message.
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            // The table is set only on freshly decoded entries; a cache hit is returned as it was
            // stored.
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // Phase 2: try position-based fallback (offset into high range)
        archiveKey = tableId.index * 716339673 | (65536 + position) << 10;

        // Example: position 3 gives (65536 + 3) << 10 = 67111936 in the low bits, a range that
        // ordinals below 65536 cannot reach with the same shift.
        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (rawData != null) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 1629123514);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // Phase 3: try max-index fallback
        archiveKey = tableId.index * 716339673 | 67107840;

        // The last key depends only on the table, so every ordinal and position for one table ends
        // up at the same entry here.
        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -1938236332);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // All phases failed — return null
        return null;
    }

    /**
     * Calls resetCache on the shared cache, which affects entries from every loader in this class.
     */
    public static void trimCache() {
        cache.resetCache((short) 8192);
    }

    /**
     * Constructing always throws: the Error is not a RuntimeException, so the catch does not take
     * it and it leaves the constructor as thrown.
     */
    DefinitionLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.<init>(").append(')').toString());
        }
    }

    /**
     * Follows the same three-key order and the same null and exception rules as loadTieredPrimary;
     * only the second argument passed to DefinitionDecoder.decode differs.
     */
    static ObjectDecoder loadTieredSecondary(ItemTypeTable tableId, int ordinal, int position) {
        byte[] rawData;
        int archiveKey;
        ObjectDecoder parsed;

        // Example: ordinal 5 shifts to 5 << 10 = 5120, which is ORed with the table index product
        // to form the key.
        archiveKey = tableId.index * 716339673 | ordinal << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -1677761785);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | (65536 + position) << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (rawData != null) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 1207280619);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | 67107840;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 320979006);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        return null;
    }

    /**
     * Looks up a definition directly by id in the shared cache, then in the archive, without tiers
     * or an item table.
     */
    static ObjectDecoder loadById(int id) {
        byte[] rawData;
        ObjectDecoder parsed;

        // The cache key here is the id itself, not shifted, unlike the tiered loaders.
        parsed = (ObjectDecoder) cache.get(id);
        if (parsed != null)
            return parsed;

        // Reads the file data at id with a second argument of 0.
        rawData = Archives.files.getFileData(id, 0, -298758887);
        // Unlike the tiered loaders, a file of one byte or less falls through to the null return
        // instead of returning early, and the result has no itemTable set.
        if (null != rawData && rawData.length > 1) {
            try {
                parsed = DefinitionDecoder.decode(rawData, -770921270);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + id);
            }
            cache.put(parsed, id);
            return parsed;
        }

        return null;
    }

    /**
     * Same three-key search as the other tiered loaders, and a cache hit on any key returns
     * without an archive read.
     */
    static ObjectDecoder loadTieredTertiary(ItemTypeTable tableId, int ordinal, int position) {
        byte[] rawData;
        int archiveKey;
        ObjectDecoder parsed;

        archiveKey = tableId.index * 716339673 | ordinal << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 1509207595);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | (65536 + position) << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (rawData != null) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 713920851);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | 67107840;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -1151458098);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        return null;
    }

    /**
     * Same tiered search again; a file of length 0 or 1 found under any key stops the search with
     * null.
     */
    static ObjectDecoder loadTieredQuaternary(ItemTypeTable tableId, int ordinal, int position) {
        byte[] rawData;
        int archiveKey;
        ObjectDecoder parsed;

        // Phase 1: try exact ordinal match (low range)
        archiveKey = tableId.index * 716339673 | ordinal << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 105601077);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // Phase 2: try position-based fallback (offset into high range)
        archiveKey = tableId.index * 716339673 | (65536 + position) << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (rawData != null) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 1751199473);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // Phase 3: try max-index fallback
        archiveKey = tableId.index * 716339673 | 67107840;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -2081492329);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        // All phases failed
        return null;
    }

    /**
     * Same tiered search; a decode failure under any key throws instead of moving on to the next
     * key.
     */
    static ObjectDecoder loadTieredQuinary(ItemTypeTable tableId, int ordinal, int position) {
        byte[] rawData;
        int archiveKey;
        ObjectDecoder parsed;

        archiveKey = tableId.index * 716339673 | ordinal << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -1573003907);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | (65536 + position) << 10;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (rawData != null) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, 163045646);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        archiveKey = tableId.index * 716339673 | 67107840;

        parsed = (ObjectDecoder) cache.get((long) archiveKey << 16);
        if (null != parsed)
            return parsed;

        rawData = Archives.files.getFile(Archives.files.resolveGroupId(archiveKey, 1657360188), -237077345);
        if (null != rawData) {
            if (rawData.length <= 1)
                return null;
            try {
                parsed = DefinitionDecoder.decode(rawData, -842228846);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + archiveKey);
            }
            parsed.itemTable = tableId;
            cache.put(parsed, (long) archiveKey << 16);
            return parsed;
        }

        return null;
    }

    /**
     * Builds a decoder straight from the given bytes, with SceneTiles.sceneLoader as its second
     * input, without touching the cache.
     */
    static ObjectDecoder parseDefinition(byte[] data) {
        return new ObjectDecoder(new ByteBuffer2(data), SceneTiles.sceneLoader);
    }

    /**
     * Copies four values from the int stack into the definition's font id, style, size and flags,
     * then passes the definition to PlayerMover.invalidate. The group and the last argument are
     * not read.
     */
    static final void readFieldsFromStack(NpcDefinition def, ModelList group, ScriptState state, short unused) {
        try {
            // The stack size is moved first, and the four reads below then use consecutive slots
            // from that new position, so reads happen after the size change.
            state.intStackSize -= -1993713132;
            def.fontId = 2147023729 * state.intStack[state.intStackSize * 2086400589];
            def.fontStyle = -394199835 * state.intStack[1 + state.intStackSize * 2086400589];
            def.fontSize = 164274705 * state.intStack[2 + state.intStackSize * 2086400589];
            def.fontFlags = -1630547943 * state.intStack[state.intStackSize * 2086400589 + 3];
            // Runs after all four fields are set, so invalidate sees the new font values.
            PlayerMover.invalidate(def, 242380133);
        } catch (RuntimeException e) {
            // Any runtime failure, such as an index outside the stack array, is passed to
            // SegmentState.wrapException with a tag naming this op, and its result is thrown.
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.hb(").append(')').toString());
        }
    }

    /**
     * Chooses the frame by state.useSecondary and hands that frame's location and region, with the
     * state, to OuterCodec.popString.
     */
    static final void runWidgetScript(ScriptState state, int unused) {
        try {
            WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            OuterCodec.popString(selector.location, selector.region, state, -447509434);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.jt(").append(')').toString());
        }
    }

    /**
     * Takes one string off the string stack, removes a trailing marker character when findSuffix
     * reports flags, and stores the parsed arguments and the flags on the definition.
     */
    static final void applyStringOperand(NpcDefinition def, ModelList group, ScriptState state, int unused) {
        try {
            String value = (String) state.stringStack[-237077345 * (state.objectStackSize -= 727162719)];
            // A null result means no suffix was found, and null is then stored as scriptFlags
            // below.
            int[] flags = ScriptParser.findSuffix(value, state, (byte) -64);
            if (flags != null) {
                // Trimming happens before popScriptArgs, so the parser never sees the last
                // character when flags were found.
                value = value.substring(0, value.length() - 1);
            }
            // usesScripts is set true on every path that gets this far, whether flags were found
            // or not.
            def.scriptArgs = XpTable.popScriptArgs(value, state, (byte) 48);
            def.scriptFlags = flags;
            def.usesScripts = true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.mq(").append(')').toString());
        }
    }

    /**
     * Pushes a value derived from the target NPC entity's definitionAux onto the int stack.
     */
    static final void pushIntField(ScriptState state, int unused) {
        try {
            // If state.target is not an NpcEntity, the cast throws a ClassCastException, which the
            // catch passes to wrapException.
            NpcEntity entity = (NpcEntity) state.target;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entity.definitionAux * -1455244613;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.avo(").append(')').toString());
        }
    }

    /**
     * Pops a slot key and pushes 1 when that slot's getState result is 0, otherwise 0.
     */
    static final void pushEqualsZero(ScriptState state, int unused) {
        try {
            int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The popped key indexes client.slots directly, so a key outside the array raises an
            // exception that the catch wraps.
            int result = client.slots[key].getState((byte) 16);
            // Example: a getState result of 0 pushes 1, and any other result, such as 2, pushes 0.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0 == result ? 1 : 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.abh(").append(')').toString());
        }
    }

    /**
     * Pops an index and pushes the name of the sprite at that index, or an empty string when no
     * sprite table exists or the index is past the member count.
     */
    static final void pushStringValue(ScriptState state, int unused) {
        try {
            int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The null check comes first, so a missing sprite table never reaches the array
            // access.
            if (null != WorldSelector.sprites && index < ClanData.memberCount * -508178979) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = WorldSelector.sprites[index].name;
            } else {
                // Pushing an empty string keeps the string stack one entry higher on both
                // branches, so callers can rely on one new entry.
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vf.xe(").append(')').toString());
        }
    }

	/**
	 * The component op ScriptHelpers.dispatchLookup runs on a component popped by id. Its body is not
	 * in the tree, so it fails as the interpreter fails an op with no handler.
	 */
	static void runLookup(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		throw new RuntimeException("no handler for script op DefinitionLoader.runLookup");
	}
}
