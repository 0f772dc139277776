/*
 * Parses a region table from a buffer into static state. Text items go into RegionArray.items, and
 * each entry goes into a sparse PlayerInfo array indexed by its offset from regionMin.
 * loadRegionFile and loadRegionFileAlt check a version byte of 2, optionally parse that table, and
 * then hand the rest to tile override reading. The apply methods later set each entry's count,
 * getRegion looks entries up by id, and two helpers manage pending locations and run a frame's
 * script.
 */
package unnamed;

public class Range {

    static final int REGION_NONE = -1;
    static final int REGION_ONE = 1;
    static final int REGION_TWO = 2;
    static boolean loaded = false;
    static PlayerInfo[] regions;
    public static int regionMin;
    public static int regionMax;
    public static RegionLookup regionLookup;

    /**
     * Reads, in order: the item count and item pairs, the minimum and maximum, the entry count,
     * the entries, and one trailing int. The order must match the stream exactly.
     */
    static void loadRegions(ByteBuffer2 buffer) {
        int count = buffer.readSmartOffset2(1705465262);
        RegionArray.items = new TextUtil3[count];
        for (int i = 0; i < count; i++) {
            RegionArray.items[i] = new TextUtil3();
            RegionArray.items[i].value = -2052418273 * buffer.readSmartOffset2(1711883213);
            RegionArray.items[i].text = buffer.readCString6(-544338409);
        }
        regionMin = buffer.readSmartOffset2(-234679481) * 518469003;
        regionMax = -1706282123 * buffer.readSmartOffset2(372570379);
        Counts.regionCount = -1239588335 * buffer.readSmartOffset2(-973621308);
        // The array has one slot per id from min to max inclusive, so min 100 and max 140 give 41
        // slots. Ids that no entry lists stay null.
        regions = new PlayerInfo[1 + regionMax * -1588935459 - 787270179 * regionMin];
        for (int i = 0; i < Counts.regionCount * 1973276401; i++) {
            // The stream gives an array offset rather than an id. The id is rebuilt below as
            // offset plus regionMin.
            int index = buffer.readSmartOffset2(-258627862);
            regions[index] = new PlayerInfo();
            regions[index].group = -1809827237 * buffer.readUnsignedByte(395777084);
            regions[index].flags = 1458044025 * buffer.readIntBE((byte) 1);
            regions[index].color = buffer.readSmartOffset2(1977941768) * -1566331185;
            // A label string is present in the stream only when color is nonzero. Reading it in
            // any other case would misalign every later field.
            if (regions[index].color * -1822910417 != 0) {
                regions[index].label = buffer.readCString6(175120475);
            }
            regions[index].id = 1456926139 * (index + 787270179 * regionMin);
            regions[index].name = buffer.readCString6(-1259018620);
            regions[index].ownerKey = buffer.readCString6(578793866);
        }
        CacheManager.count = 1562830459 * buffer.readIntBE((byte) 1);
        loaded = true;
    }

    /**
     * Returns null before any table has loaded or when the id is outside min to max. An id inside
     * the range can still return null if no entry filled that slot.
     */
    public static PlayerInfo getRegion(int regionId) {
        return !loaded || regionId < 787270179 * regionMin || regionId > -1588935459 * regionMax ? null
                : regions[regionId - 787270179 * regionMin];
    }

    public static boolean loadRegionFile(byte[] data) {
        ByteBuffer2 buffer = new ByteBuffer2(data);
        // Any version other than 2 returns false before static state is changed.
        if (buffer.readUnsignedByte(-738631051) != 2) {
            return false;
        }
        boolean hasLayout = buffer.readUnsignedByte(514191436) == 1;
        // The full world list (loadRegions' format) sits before the player counts, so it has to be
        // consumed first even when only the counts are wanted.
        if (hasLayout) {
            Range.loadRegions(buffer);
        }
        LoadingTask.readTileOverrides(buffer, (byte) 84);
        return true;
    }

    public static boolean loadRegionFileAlt(byte[] data) {
        ByteBuffer2 buffer = new ByteBuffer2(data);
        if (buffer.readUnsignedByte(-167882126) != 2) {
            return false;
        }
        boolean hasLayout = buffer.readUnsignedByte(1331558729) == 1;
        if (hasLayout) {
            Range.loadRegionsLegacy(buffer);
        }
        LoadingTask.readTileOverrides(buffer, (byte) 123);
        return true;
    }

    /**
     * Same format and effects as loadRegions.
     */
    static void loadRegionsLegacy(ByteBuffer2 buffer) {
        int count = buffer.readSmartOffset2(-356803586);
        RegionArray.items = new TextUtil3[count];
        for (int i = 0; i < count; i++) {
            RegionArray.items[i] = new TextUtil3();
            RegionArray.items[i].value = -2052418273 * buffer.readSmartOffset2(709576582);
            RegionArray.items[i].text = buffer.readCString6(82230957);
        }
        regionMin = buffer.readSmartOffset2(-1297267114) * 518469003;
        regionMax = -1706282123 * buffer.readSmartOffset2(-203488454);
        Counts.regionCount = -1239588335 * buffer.readSmartOffset2(97852005);
        regions = new PlayerInfo[1 + regionMax * -1588935459 - 787270179 * regionMin];
        for (int i = 0; i < Counts.regionCount * 1973276401; i++) {
            int index = buffer.readSmartOffset2(570121503);
            regions[index] = new PlayerInfo();
            regions[index].group = -1809827237 * buffer.readUnsignedByte(930318915);
            regions[index].flags = 1458044025 * buffer.readIntBE((byte) 1);
            regions[index].color = buffer.readSmartOffset2(-1941232300) * -1566331185;
            if (regions[index].color * -1822910417 != 0) {
                regions[index].label = buffer.readCString6(1009549674);
            }
            regions[index].id = 1456926139 * (index + 787270179 * regionMin);
            regions[index].name = buffer.readCString6(-717653700);
            regions[index].ownerKey = buffer.readCString6(1319005264);
        }
        CacheManager.count = 1562830459 * buffer.readIntBE((byte) 1);
        loaded = true;
    }

    /**
     * Reads regionCount pairs of offset and value, and 65535 becomes -1. Pairs for empty slots are
     * still read, so the buffer stays aligned, but they are dropped. A table must already be
     * loaded, or regions is null.
     */
    static void applyRegionValues(ByteBuffer2 buffer) {
        for (int i = 0; i < Counts.regionCount * 1973276401; i++) {
            int index = buffer.readSmartOffset2(784348812);
            int value = buffer.readUnsignedShort((byte) -38);
            if (65535 == value) {
                value = -1;
            }
            if (null != regions[index]) {
                regions[index].count = 807977055 * value;
            }
        }
    }

    /**
     * Always throws Error. Error is not a RuntimeException, so it escapes the catch unwrapped and
     * no instance can be built.
     */
    Range() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uz.<init>(" + ')'));
        }
    }

    /**
     * Same behavior as applyRegionValues.
     */
    static void applyRegionValuesAlt(ByteBuffer2 buffer) {
        for (int i = 0; i < Counts.regionCount * 1973276401; i++) {
            int index = buffer.readSmartOffset2(1341929206);
            int value = buffer.readUnsignedShort((byte) -101);
            if (65535 == value) {
                value = -1;
            }
            if (null != regions[index]) {
                regions[index].count = 807977055 * value;
            }
        }
    }

    /**
     * Looks for a pending location with the same plane, tile coordinates and type, and appends a
     * new one if none exists. Either way it overwrites the target, data and owner and marks the
     * entry pending and not expired, so repeated calls update a single entry.
     */
    static void updateRegionEntry(int subIndex, int triggerX, int triggerY, int type, int targetId, int damage,
                                  ModelData source, byte dummy) {
        try {
            LocationObject tracker = null;
            for (LocationObject loc = (LocationObject) LocationObject.pendingLocations.first(
                    433809582); null != loc; loc = (LocationObject) LocationObject.pendingLocations.next(
                    -823396833)) {
                if (subIndex == -1011679273 * loc.plane && loc.tileX * 1195946883 == triggerX
                        && triggerY == loc.tileY * 1690333235 && loc.type * -2136686045 == type) {
                    tracker = loc;
                    break;
                }
            }
            if (null == tracker) {
                tracker = new LocationObject();
                tracker.plane = subIndex * -1905433625;
                tracker.type = type * -629473909;
                tracker.tileX = triggerX * -496864469;
                tracker.tileY = triggerY * -783283461;
                LocationObject.pendingLocations.addLast(tracker, 960052298);
            }
            tracker.targetId = targetId * -447577379;
            tracker.data = damage * -26209087;
            tracker.owner = source;
            tracker.pending = true;
            tracker.expired = false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uz.t(" + ')'));
        }
    }

    /**
     * The chosen frame's location is passed to ObjectDefinition.executeScript along with the same
     * script state.
     */
    static final void pushRegionState(ScriptState state, int dummy) {
        try {
            // useSecondary selects which frame's component runs.
            ObjectDefinition.executeScript((state.useSecondary ? state.secondaryFrame : state.primaryFrame).location, state, 893468766);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uz.rq(" + ')'));
        }
    }
}
